/*
 * Checks the config file and the config screen after the mod is loaded into a temporary game dir.
 * Out-of-range values read from the file fall back to their default and are written back. Save
 * keeps each option's comment above it. The screen clamps edits, saves them and rebinds the toggle
 * key.
 */
package net.ixveria.worleditmatica;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import game.ExampleGame;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

class ConfigTest {
    @TempDir
    Path gameDir;

    @Test
    void outOfRangeValuesFallBackToTheDefaultAndSaveWritesTheFile() throws Exception {
        Path file = gameDir.resolve("config/worleditmatica-common.toml");
        Files.createDirectories(file.getParent());
        // Written before load so that loading reads it; 999 is over the radius limit, while an
        // alpha of 7 is kept.
        Files.writeString(file, "previewRadius = 999\nghostBlockAlpha = 7\n");
        ExampleGame.load(gameDir, true);
        assertEquals(48, Config.PREVIEW_RADIUS.get());
        assertEquals(7, Config.GHOST_BLOCK_ALPHA.get());
        // Loading rewrites the file with the corrected radius, not only the value in memory.
        assertTrue(Files.readString(file).contains("previewRadius = 48"));

        Config.PREVIEW_REFRESH_TICKS.set(9);
        Config.save();
        assertTrue(Files.readString(file).contains("# How often the preview syncs to the client.\npreviewRefreshTicks = 9"));
    }

    @Test
    void screenChangesAreClampedSavedAndRebindTheKeys() throws Exception {
        ExampleGame.load(gameDir, true);
        ServerPlayer player = ExampleGame.join();
        // A clipboard is needed so that the toggle pressed at the end has something to preview.
        ExampleGame.copy(player);
        YetAnotherConfigLib.ConfigScreen screen = ExampleGame.openConfigScreen();
        assertEquals(List.of("high_performance", "ghost_blocks", "rgb_gradient", "hotkeys"), screen.config.categories().stream()
                .map(ConfigCategory::name).map(name -> name.key().substring("gui.worleditmatica.category.".length())).toList());

        Option<Integer> radius = ExampleGame.option(screen, "gui.worleditmatica.option.preview_radius");
        radius.requestSet(500);
        // The screen clamps 500 to the top of the range, 256, whereas file loading replaced 999
        // with the default.
        assertEquals(256, radius.pendingValue());
        ExampleGame.<Integer>option(screen, "gui.worleditmatica.option.toggle_preview_key").requestSet(GLFW.GLFW_KEY_G);
        screen.save();
        String file = Files.readString(ModLoadingContext.get().gameDir.resolve("config/worleditmatica-common.toml"));
        assertTrue(file.contains("previewRadius = 256") && file.contains("toggleKey = 71"), file);

        // G is 71 in GLFW. Pressing it now toggles the preview, so saving rebound the key mapping.
        KeyMapping.click(GLFW.GLFW_KEY_G);
        ExampleGame.tick(player);
        assertTrue(ClientPreviewStore.isActive());
    }
}
