// Stand-in for WorldEdit's world: the game's level it edits.
package com.sk89q.worldedit.world;

import net.minecraft.server.level.ServerLevel;

public record World(ServerLevel level) {
}
