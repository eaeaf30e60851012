/*
 * Loads the mod with WorldEdit absent and checks that it still writes the default config file and
 * registers the config screen factory. It also checks that it registers the inmatepaste command,
 * which answers status with the preview disabled.
 */
package net.ixveria.worleditmatica;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.ExampleGame;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadingTest {
    @TempDir
    Path gameDir;

    @Test
    void loadsWithoutWorldEditWritingConfigRegisteringCommandAndScreen() throws Exception {
        ExampleGame.load(gameDir, false);

        String file = Files.readString(gameDir.resolve("config/worleditmatica-common.toml"));
        assertTrue(file.contains("# Maximum preview radius in blocks from the anchor.\npreviewRadius = 48"), file);
        // 86 and 80 are the GLFW codes of V and P, the default keys.
        assertTrue(file.contains("toggleKey = 86") && file.contains("pasteKey = 80"), file);
        // Exactly 20 comment lines; adding or removing a commented entry changes this count.
        assertEquals(20, file.lines().filter(line -> line.startsWith("# ")).count());
        ServerPlayer player = ExampleGame.join();
        ExampleGame.COMMANDS.execute("inmatepaste status", new CommandSourceStack(player, 2));
        // Without WorldEdit the command still runs, but its only message reports the preview as
        // disabled.
        assertEquals(List.of("message.worleditmatica.preview_disabled"), player.messages.stream().map(Component::key).toList());
        assertNotNull(ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class));
    }
}
