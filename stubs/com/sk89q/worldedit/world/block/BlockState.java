// Stand-in for WorldEdit's block state, known by the game's state id.
package com.sk89q.worldedit.world.block;

public record BlockState(int id) {
}
