/*
 * Client-side Forge bus handlers that turn key presses into preview and paste requests for the
 * server, and draw the latest preview frame as translucent boxes in the world. Each client tick,
 * in the END phase only, drains both key mappings from ClientKeybinds and sends one PreviewAction
 * per reported press. At one render stage, the frame held by ClientPreviewStore is drawn. Each
 * block gets a colored box and a slightly larger white outline, with its block model drawn first
 * when that option is on. Box color comes from the first enabled mode: a gradient across the block
 * list, a hue cycle, or a fixed config color.
 */
package net.ixveria.worleditmatica;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "worleditmatica", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ClientEventHandlers {
    private ClientEventHandlers() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END || Minecraft.m_91087_().f_91074_ == null) {
            return;
        }

        // The mappings stay null until the registration event in ClientKeybinds assigns them. The
        // loop repeats while the mapping keeps reporting, so several presses queued in one tick
        // each send their own packet.
        while (ClientKeybinds.TOGGLE_PREVIEW != null && ClientKeybinds.TOGGLE_PREVIEW.m_90859_()) {
            NetworkHandler.sendToServer(PreviewAction.TOGGLE);
        }

        while (ClientKeybinds.PASTE_CLIPBOARD != null && ClientKeybinds.PASTE_CLIPBOARD.m_90859_()) {
            NetworkHandler.sendToServer(PreviewAction.PASTE);
        }
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // Every other stage returns at once, so the preview is drawn once per frame, after
        // translucent blocks.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
            return;
        }

        PreviewFrameData frameData = ClientPreviewStore.get();
        // No frame, an inactive frame or an empty block list all skip drawing; the server's stop
        // message arrives as an inactive, empty frame.
        if (frameData == null || !frameData.active() || frameData.blocks().isEmpty()) {
            return;
        }

        if (Minecraft.m_91087_().f_91073_ == null || !Config.GHOST_BLOCKS_ENABLED.get()) {
            return;
        }

        PoseStack poseStack = event.getPoseStack();
        Vec3 cameraPosition = event.getCamera().m_90583_();
        MultiBufferSource.BufferSource bufferSource = Minecraft.m_91087_().m_91269_().m_110104_();
        // Every box in this frame goes into this one consumer, and the batch is only drawn by the
        // flush after the loop.
        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110504_());

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // With depth testing off, boxes show through terrain in front of them; it is turned back
        // on after the flush.
        RenderSystem.disableDepthTest();
        poseStack.m_85836_();
        // Boxes are built in absolute world coordinates, so the stack is shifted by the negative
        // camera position; a block at x=100 seen from camera x=98.5 ends up 1.5 units ahead.
        poseStack.m_85837_(-cameraPosition.f_82479_, -cameraPosition.f_82480_, -cameraPosition.f_82481_);

        int totalBlocks = frameData.blocks().size();
        for (int index = 0; index < totalBlocks; index++) {
            // The index and total let the gradient mode place each block along the start-to-end
            // color range in list order.
            renderGhostBlock(poseStack, consumer, frameData.blocks().get(index), index, totalBlocks);
        }

        poseStack.m_85849_();
        // The batch is drawn here, while blending is still on and depth testing still off; the
        // state changes are undone only after it.
        bufferSource.m_109912_(RenderType.m_110504_());
        RenderSystem.disableBlend();
        RenderSystem.enableDepthTest();
    }

    /**
     * The box and the outline share one alpha and one position. Only the fill color depends on the
     * block's index, and the outline is always white.
     */
    private static void renderGhostBlock(PoseStack poseStack, VertexConsumer consumer, PreviewBlockData blockData, int index, int totalBlocks) {
        BlockPos pos = blockData.position();
        if (Config.DISPLAY_SCHEMATIC_BLOCK_TEXTURES.get()) {
            renderTexturedBlock(poseStack, blockData, pos);
        }

        int rgb = resolveBlockColor(blockData, index, totalBlocks);
        // The channels are unpacked from the 0xRRGGBB int, so 0x33CC99 gives red 51/255 = 0.2,
        // green 0.8 and blue 0.6.
        float red = ((rgb >> 16) & 255) / 255.0F;
        float green = ((rgb >> 8) & 255) / 255.0F;
        float blue = (rgb & 255) / 255.0F;
        // The config alpha is read on a 0..255 scale and kept within 0.05..1.0: 128 gives about
        // 0.50, 0 gives 0.05 and 300 gives 1.0.
        float alpha = Math.max(0.05F, Math.min(1.0F, Config.GHOST_BLOCK_ALPHA.get() / 255.0F));

        AABB box = new AABB(
                pos.m_123341_(),
                pos.m_123342_(),
                pos.m_123343_(),
                pos.m_123341_() + 1.0D,
                pos.m_123342_() + 1.0D,
                pos.m_123343_() + 1.0D);

        LevelRenderer.m_109646_(poseStack, consumer, box, red, green, blue, alpha);
        // The outline is made more opaque than the fill. With alpha 0.5 it gets 0.58 when textures
        // are shown, or 0.70 without them, capped at 1.0.
        float outlineAlpha = Config.DISPLAY_SCHEMATIC_BLOCK_TEXTURES.get()
                ? Math.min(1.0F, alpha + 0.08F)
                : Math.min(1.0F, alpha + 0.20F);
        // The box is grown by 0.01 on every side so the white outline sits just outside the
        // colored one instead of overlapping it.
        LevelRenderer.m_109646_(poseStack, consumer, box.m_82400_(0.01D), 1.0F, 1.0F, 1.0F, outlineAlpha);
    }

    private static void renderTexturedBlock(PoseStack poseStack, PreviewBlockData blockData, BlockPos pos) {
        // The id is the one the server packed from the block state, so the same state is rebuilt
        // here. A state that fails the same check the server uses to drop blocks is not drawn.
        BlockState state = Block.m_49803_(blockData.blockStateId());
        if (state == null || state.m_60795_()) {
            return;
        }

        BlockRenderDispatcher blockRenderer = Minecraft.m_91087_().m_91289_();
        // The model gets its own buffer source, so flushing it leaves the shared line batch open.
        MultiBufferSource.BufferSource bufferSource = MultiBufferSource.m_109898_(Tesselator.m_85913_().m_85915_());
        // The light value is taken at the block's own position in the current level, so the model
        // is lit like a real block there.
        int packedLight = LevelRenderer.m_109541_(Minecraft.m_91087_().f_91073_, pos);
        float alpha = Math.max(0.05F, Math.min(1.0F, Config.GHOST_BLOCK_ALPHA.get() / 255.0F));

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The alpha is applied through the global shader color, so it must be reset afterwards or
        // later drawing would stay translucent.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
        // Move the model to the block position before drawing it
        poseStack.m_85836_();
        poseStack.m_85837_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        blockRenderer.m_110912_(
                state,
                poseStack,
                bufferSource,
                packedLight,
                OverlayTexture.f_118083_);
        poseStack.m_85849_();
        // The flush runs before the color is reset, so the model is drawn while the translucent
        // shader color is still set.
        bufferSource.m_109911_();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private static int resolveBlockColor(PreviewBlockData blockData, int index, int totalBlocks) {
        if (Config.ENABLE_GRADIENT_EFFECT.get()) {
            // The blend runs from 0 at the first block to 1 at the last: with 5 blocks, index 2
            // gets 2/4 = 0.5. A list of one block uses 0, which avoids dividing by zero.
            float blend = totalBlocks <= 1 ? 0.0F : (float) index / (totalBlocks - 1);
            int startColor = packColor(
                    Config.GRADIENT_START_RED.get(),
                    Config.GRADIENT_START_GREEN.get(),
                    Config.GRADIENT_START_BLUE.get());
            int endColor = packColor(
                    Config.GRADIENT_END_RED.get(),
                    Config.GRADIENT_END_GREEN.get(),
                    Config.GRADIENT_END_BLUE.get());
            // With start red 255, end red 0 and blend 0.5, the red channel is round(127.5) = 128.
            int red = interpolateChannel((startColor >> 16) & 255, (endColor >> 16) & 255, blend);
            int green = interpolateChannel((startColor >> 8) & 255, (endColor >> 8) & 255, blend);
            int blue = interpolateChannel(startColor & 255, endColor & 255, blend);
            return packColor(red, green, blue);
        }

        if (Config.ENABLE_RGB_EFFECT.get()) {
            // The config speed is at least 1 and is divided by 20: a speed of 10 gives 0.5 per
            // unit of the level value.
            float speed = Math.max(1, Config.RGB_CYCLE_SPEED.get()) / 20.0F;
            // The hue offsets each block by 0.03 per index and 0.001 per state id, so neighbors
            // differ slightly. The fraction is kept to get a 0..1 hue.
            float hue = ((Minecraft.m_91087_().f_91073_.m_46467_() * speed) + index * 0.03F + blockData.blockStateId() * 0.001F) % 1.0F;
            return Mth.m_14169_(hue, 0.65F, 1.0F);
        }

        return packColor(
                Config.GHOST_COLOR_RED.get(),
                Config.GHOST_COLOR_GREEN.get(),
                Config.GHOST_COLOR_BLUE.get());
    }

    private static int interpolateChannel(int start, int end, float blend) {
        // The rounded value is bounded to 0..255, so a blend outside 0..1 cannot produce an
        // invalid channel.
        return Mth.m_14045_(Math.round(start + (end - start) * blend), 0, 255);
    }

    private static int packColor(int red, int green, int blue) {
        // Each channel is bounded to 0..255 before shifting, so an out-of-range config value
        // cannot spill into the next channel. For example, (51, 204, 153) packs to 0x33CC99.
        return (Mth.m_14045_(red, 0, 255) << 16)
                | (Mth.m_14045_(green, 0, 255) << 8)
                | Mth.m_14045_(blue, 0, 255);
    }
}
