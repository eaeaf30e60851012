// Stand-in for the game's item kind.
package net.minecraft.world.item;

public class Item {
}
