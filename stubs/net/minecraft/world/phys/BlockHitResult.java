// Stand-in for the game's ray-cast hit on a block face.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final BlockPos pos;
    private final Direction face;

    public BlockHitResult(BlockPos pos, Direction face) {
        this.pos = pos;
        this.face = face;
    }

    @Override
    public Type m_6662_() {
        // Always a block hit here, but the game's BlockHitResult can also report a miss.
        return Type.BLOCK;
    }

    public BlockPos m_82425_() {
        return pos;
    }

    public Direction m_82434_() {
        return face;
    }
}
