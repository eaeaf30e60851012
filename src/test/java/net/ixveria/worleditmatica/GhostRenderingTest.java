/*
 * Posts render-stage events with the camera at 1 0 0 against a fixed two-block frame and checks
 * the boxes, models and shader colours that RenderSystem records. The tests cover a fill and an
 * outline per block, the minimum alpha, gradient and RGB colours, and textured models. They also
 * check that nothing is drawn at another stage, when disabled, or without a frame.
 */
package net.ixveria.worleditmatica;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import game.ExampleGame;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GhostRenderingTest {
    /**
     * Stone at the anchor 1 2 3 and glass three blocks along x at 4 2 3.
     */
    private static final PreviewFrameData FRAME = new PreviewFrameData(true, new BlockPos(1, 2, 3), List.of(
            new PreviewBlockData(new BlockPos(1, 2, 3), Block.STONE.id()), new PreviewBlockData(new BlockPos(4, 2, 3), Block.GLASS.id())));

    @BeforeAll
    static void loadGame() throws Exception {
        ExampleGame.load(Files.createTempDirectory("game"), true);
        ExampleGame.join();
    }

    @BeforeEach
    void defaultConfigAndFrame() throws Exception {
        // A new game dir and re-registering the spec give each test the default values again, so
        // settings changed by an earlier test do not carry over.
        ModLoadingContext.get().gameDir = Files.createTempDirectory("game");
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        // The frame goes straight into the client store; no server or clipboard is involved.
        ClientPreviewStore.set(FRAME);
    }

    /** Draws one pass at the stage, camera at 1 0 0, and returns what it drew. */
    private static List<Object> render(RenderLevelStageEvent.Stage stage) {
        // Cleared first so that only this pass's batches are returned.
        RenderSystem.drawn.clear();
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack(), new Camera(new Vec3(1, 0, 0))));
        return RenderSystem.drawn.stream().flatMap(draw -> draw.shapes().stream()).toList();
    }

    private static LevelRenderer.Box box(List<Object> drawn, int index) {
        // The index counts Box shapes only, skipping models and anything else drawn.
        return (LevelRenderer.Box) drawn.stream().filter(LevelRenderer.Box.class::isInstance).toList().get(index);
    }

    @Test
    void eachBlockGetsAColouredBoxAndAWhiteOutline() {
        List<Object> drawn = render(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS);
        // The camera's x of 1 is subtracted, so stone at 1 2 3 fills 0..1, 2..3, 3..4 in red
        // 120/255, green 200/255, blue 1, alpha 96/255. Its outline is the block box through
        // m_82400_(0.01), shifted the same way, in white with alpha 96/255 plus 0.2. Glass at 4 2
        // 3 follows at x 3..4.
        assertEquals(List.of(
                new LevelRenderer.Box(new AABB(0, 2, 3, 1, 3, 4), 120 / 255F, 200 / 255F, 1, 96 / 255F),
                new LevelRenderer.Box(new AABB(1, 2, 3, 2, 3, 4).m_82400_(0.01).move(-1, 0, 0), 1, 1, 1, 96 / 255F + 0.2F),
                new LevelRenderer.Box(new AABB(3, 2, 3, 4, 3, 4), 120 / 255F, 200 / 255F, 1, 96 / 255F),
                new LevelRenderer.Box(new AABB(4, 2, 3, 5, 3, 4).m_82400_(0.01).move(-1, 0, 0), 1, 1, 1, 96 / 255F + 0.2F)), drawn);
        // After the pass, depth testing is on and blending is off.
        assertTrue(RenderSystem.depthTest);
        assertFalse(RenderSystem.blend);

        Config.GHOST_BLOCK_ALPHA.set(0);
        // An alpha of 0 from the config is raised to 0.05 for the fill.
        assertEquals(0.05F, box(render(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS), 0).alpha());
    }

    @Test
    void gradientRunsFromStartToEndAndRgbFollowsTheGameTime() {
        Config.ENABLE_GRADIENT_EFFECT.set(true);
        List<Object> drawn = render(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS);
        // The first block's fill is the gradient start, 0 1 1. Index 2, the second block's fill,
        // is its end, 1 0 1.
        assertEquals(List.of(0F, 1F, 1F), List.of(box(drawn, 0).red(), box(drawn, 0).green(), box(drawn, 0).blue()));
        assertEquals(List.of(1F, 0F, 1F), List.of(box(drawn, 2).red(), box(drawn, 2).green(), box(drawn, 2).blue()));

        Config.ENABLE_GRADIENT_EFFECT.set(false);
        Config.ENABLE_RGB_EFFECT.set(true);
        LevelRenderer.Box before = box(render(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS), 0);
        // Ticking the level moves the game time that the RGB colour follows.
        Minecraft.m_91087_().f_91073_.tick();
        assertNotEquals(before, box(render(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS), 0));
        // At speed 5 the hue turns a quarter each tick, so four ticks bring the first colour back.
        for (int tick = 0; tick < 3; tick++) {
            Minecraft.m_91087_().f_91073_.tick();
        }
        assertEquals(before, box(render(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS), 0));
    }

    @Test
    void texturesDrawEachModelTintedThenResetTheShaderColour() {
        Config.DISPLAY_SCHEMATIC_BLOCK_TEXTURES.set(true);
        List<Object> drawn = render(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS);
        // With textures on, the first shape is the stone's model, placed at the camera-relative 0
        // 2 3.
        BlockRenderDispatcher.Model model = (BlockRenderDispatcher.Model) drawn.get(0);
        assertEquals(Block.STONE, model.state());
        assertArrayEquals(new double[] {0, 2, 3}, model.position());
        // The first batch is drawn with the shader tinted to the ghost alpha.
        assertArrayEquals(new float[] {1, 1, 1, 96 / 255F}, RenderSystem.drawn.get(0).shaderColor());
        // The second model's flush leaves the line batch open, so every box and outline is drawn.
        assertEquals(96 / 255F + 0.08F, box(drawn, 3).alpha());
        // After the pass the shader colour is back to opaque white, so later drawing is not
        // tinted.
        assertArrayEquals(new float[] {1, 1, 1, 1}, RenderSystem.shaderColor);
    }

    @Test
    void nothingIsDrawnAtAnotherStageWithoutAFrameOrWhenDisabled() {
        // At AFTER_SOLID_BLOCKS nothing is drawn, even though the frame is set.
        assertEquals(List.of(), render(RenderLevelStageEvent.Stage.AFTER_SOLID_BLOCKS));
        Config.GHOST_BLOCKS_ENABLED.set(false);
        assertEquals(List.of(), render(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS));
        // Re-enabled before the frame is cleared, so the last check tests only the missing frame.
        Config.GHOST_BLOCKS_ENABLED.set(true);
        ClientPreviewStore.clear();
        assertEquals(List.of(), render(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS));
    }
}
