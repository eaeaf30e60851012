/*
 * Checks the packets between server and client and the client keybinds. The mod is loaded once,
 * and each test joins a fresh operator holding the copied clipboard. Results are read from
 * ClientPreviewStore or the server level.
 */
package net.ixveria.worleditmatica;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.ExampleGame;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class NetworkAndKeysTest {
    private ServerPlayer player;

    @BeforeAll
    static void loadGame() throws Exception {
        ExampleGame.load(Files.createTempDirectory("game"), true);
    }

    @BeforeEach
    void joinWithClipboard() {
        player = ExampleGame.join();
        ExampleGame.copy(player);
    }

    @Test
    void framesAndActionsCrossTheChannelAsBytes() {
        // A large negative x, a y of -64 and a state id of 200000 check that values outside small
        // ranges survive encoding.
        PreviewFrameData frame = new PreviewFrameData(true, new BlockPos(-70000, -64, 300),
                List.of(new PreviewBlockData(new BlockPos(1, -2, 3), 200000)));
        NetworkHandler.sendPreviewFrame(player, frame);
        assertEquals(frame, ClientPreviewStore.get());
        // Equal but not the same object: the frame was rebuilt from the sent bytes.
        assertNotSame(frame, ClientPreviewStore.get());
        // An inactive frame clears the client store.
        NetworkHandler.sendPreviewFrame(player, new PreviewFrameData(false, BlockPos.f_121853_, List.of()));
        assertNull(ClientPreviewStore.get());

        NetworkHandler.sendToServer(PreviewAction.TOGGLE);
        // The toggle sent from the client starts the preview on the server at the look anchor 0 64
        // -3.
        assertEquals(new BlockPos(0, 64, -3), ClientPreviewStore.get().anchor());
        NetworkHandler.sendToServer(PreviewAction.STOP);
        assertNull(ClientPreviewStore.get());
    }

    @Test
    void toggleAndPasteKeysSendTheirActions() {
        KeyMapping.click(GLFW.GLFW_KEY_V);
        ExampleGame.tick(player);
        assertTrue(ClientPreviewStore.isActive());
        KeyMapping.click(GLFW.GLFW_KEY_V);
        ExampleGame.tick(player);
        assertNull(ClientPreviewStore.get());
        KeyMapping.click(GLFW.GLFW_KEY_P);
        ExampleGame.tick(player);
        // P pastes at the anchor 0 64 -3, so the clipboard's glass lands one block above, at 0 65
        // -3.
        assertEquals(Block.GLASS, player.m_284548_().getBlockState(new BlockPos(0, 65, -3)));
    }

    @Test
    void keysWaitWhileTheClientHasNoPlayer() {
        Minecraft.m_91087_().f_91074_ = null;
        KeyMapping.click(GLFW.GLFW_KEY_V);
        // Only the client tick is posted, and the client has no player.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        // The tick must leave the click unhandled, so it reads true once and false on the second
        // call.
        assertTrue(ClientKeybinds.TOGGLE_PREVIEW.m_90859_());
        assertFalse(ClientKeybinds.TOGGLE_PREVIEW.m_90859_());
    }
}
