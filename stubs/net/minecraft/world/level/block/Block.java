// Stand-in for the game's block registry: a few plain blocks, each state known by its id.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.world.level.block.state.BlockState;

public final class Block {
    public static final BlockState AIR = new BlockState(0, "air");
    public static final BlockState STONE = new BlockState(1, "stone");
    public static final BlockState GLASS = new BlockState(2, "glass");
    private static final List<BlockState> STATES = List.of(AIR, STONE, GLASS);

    private Block() {
    }

    public static int m_49956_(BlockState state) {
        return state.id();
    }

    /**
     * An unknown id gives null here; the game gives air.
     */
    public static BlockState m_49803_(int id) {
        return id >= 0 && id < STATES.size() ? STATES.get(id) : null;
    }
}
