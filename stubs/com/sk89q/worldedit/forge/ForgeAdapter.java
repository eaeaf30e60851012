// Stand-in for WorldEdit's converter between the game's and WorldEdit's levels, players and block states.
package com.sk89q.worldedit.forge;

import com.sk89q.worldedit.world.World;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class ForgeAdapter {
    private ForgeAdapter() {
    }

    public static World adapt(ServerLevel level) {
        return new World(level);
    }

    public static BlockState adapt(com.sk89q.worldedit.world.block.BlockState state) {
        return Block.m_49803_(state.id());
    }

    public static com.sk89q.worldedit.world.block.BlockState adapt(BlockState state) {
        return new com.sk89q.worldedit.world.block.BlockState(Block.m_49956_(state));
    }

    public static ForgePlayer adaptPlayer(ServerPlayer player) {
        return new ForgePlayer(player);
    }
}
