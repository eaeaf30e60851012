// Stand-in for the game's block state: a numeric id (air is 0) and a name.
package net.minecraft.world.level.block.state;

public record BlockState(int id, String name) {
    public boolean m_60795_() {
        return id == 0;
    }
}
