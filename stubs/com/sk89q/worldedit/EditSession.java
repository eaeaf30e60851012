// Stand-in for WorldEdit's edit session: writes blocks through to the level, within its build height.
package com.sk89q.worldedit;

import com.sk89q.worldedit.forge.ForgeAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.World;
import com.sk89q.worldedit.world.block.BlockState;

import net.minecraft.core.BlockPos;

/**
 * Writes reach the level at once and close does nothing here, whereas WorldEdit may buffer changes
 * until close.
 */
public class EditSession implements AutoCloseable {
    private static final int MIN_Y = -64;
    private static final int MAX_Y = 319;
    private final World world;

    EditSession(World world) {
        this.world = world;
    }

    public void setBlock(BlockVector3 position, BlockState block) throws WorldEditException {
        if (position.getY() < MIN_Y || position.getY() > MAX_Y) {
            throw new WorldEditException("Position " + position.getY() + " is outside the build height");
        }
        world.level().setBlock(new BlockPos(position.getX(), position.getY(), position.getZ()), ForgeAdapter.adapt(block));
    }

    @Override
    public void close() {
    }
}
