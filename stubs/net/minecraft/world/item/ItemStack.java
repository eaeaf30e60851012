// Stand-in for the game's item stack.
package net.minecraft.world.item;

/**
 * Stacks of one item are equal here; the game's stacks compare by identity.
 */
public record ItemStack(Item item) {
    public boolean m_150930_(Item other) {
        return item == other;
    }
}
