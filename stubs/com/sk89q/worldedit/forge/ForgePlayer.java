// Stand-in for WorldEdit's player on Forge.
package com.sk89q.worldedit.forge;

import net.minecraft.server.level.ServerPlayer;

public record ForgePlayer(ServerPlayer player) {
}
