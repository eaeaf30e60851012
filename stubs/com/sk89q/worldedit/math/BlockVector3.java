// Stand-in for WorldEdit's block vector.
package com.sk89q.worldedit.math;

public record BlockVector3(int getX, int getY, int getZ) {
    public static BlockVector3 at(int x, int y, int z) {
        return new BlockVector3(x, y, z);
    }

    public BlockVector3 add(BlockVector3 other) {
        return at(getX + other.getX, getY + other.getY, getZ + other.getZ);
    }

    public BlockVector3 subtract(BlockVector3 other) {
        return at(getX - other.getX, getY - other.getY, getZ - other.getZ);
    }
}
