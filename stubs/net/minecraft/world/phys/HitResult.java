// Stand-in for the game's ray-cast result; a plain one is a miss.
package net.minecraft.world.phys;

public class HitResult {
    public Type m_6662_() {
        return Type.MISS;
    }

    public enum Type {
        MISS, BLOCK
    }
}
