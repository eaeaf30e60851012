// Stand-in for the game's item list: the wooden axe, WorldEdit's wand.
package net.minecraft.world.item;

public final class Items {
    public static final Item f_42423_ = new Item();

    private Items() {
    }
}
