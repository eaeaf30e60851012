// Stand-in for the game's block renderer: a drawn model is kept with its state and place.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    public record Model(BlockState state, double[] position) {
    }

    public void m_110912_(BlockState state, PoseStack poseStack, MultiBufferSource buffers, int packedLight, int overlay) {
        buffers.m_6299_(RenderType.m_110504_()).add(new Model(state, poseStack.translation()));
    }
}
