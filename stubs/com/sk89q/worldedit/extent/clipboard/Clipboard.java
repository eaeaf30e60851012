// Stand-in for WorldEdit's clipboard: a cuboid region, its origin and its blocks (air where none is set).
package com.sk89q.worldedit.extent.clipboard;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.block.BlockState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An axis whose min exceeds its max gives no points here, whereas WorldEdit's cuboid region sorts
 * its two corners.
 */
public class Clipboard {
    private final List<BlockVector3> region = new ArrayList<>();
    private final Map<BlockVector3, BlockState> blocks = new HashMap<>();
    private final BlockVector3 origin;

    public Clipboard(BlockVector3 min, BlockVector3 max, BlockVector3 origin) {
        this.origin = origin;
        for (int x = min.getX(); x <= max.getX(); x++) {
            for (int y = min.getY(); y <= max.getY(); y++) {
                for (int z = min.getZ(); z <= max.getZ(); z++) {
                    region.add(BlockVector3.at(x, y, z));
                }
            }
        }
    }

    public BlockVector3 getOrigin() {
        return origin;
    }

    public Iterable<BlockVector3> getRegion() {
        return region;
    }

    public BlockState getBlock(BlockVector3 position) {
        return blocks.getOrDefault(position, new BlockState(0));
    }

    public void setBlock(BlockVector3 position, BlockState state) {
        blocks.put(position, state);
    }
}
