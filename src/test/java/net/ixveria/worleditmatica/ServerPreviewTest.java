/*
 * Drives the server side of the preview through inmatepaste commands, ticks, logout and dimension
 * events, and wand clicks. It checks the frame in ClientPreviewStore, the chat message keys and
 * the blocks placed in the level. The mod is loaded once per class. Before each test a new
 * operator joins, looking at the top of 0 63 -3, and gets the two-stone, one-glass clipboard from
 * ExampleGame.copy.
 */
package net.ixveria.worleditmatica;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.forge.ForgeAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.session.ClipboardHolder;

import game.ExampleGame;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ServerPreviewTest {
    /**
     * The block above the looked-at 0 63 -3, which anchors both the preview and the paste.
     */
    private static final BlockPos ANCHOR = new BlockPos(0, 64, -3);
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

    private void run(String command) throws CommandSyntaxException {
        // Runs as the test's player at permission level 2.
        ExampleGame.COMMANDS.execute("inmatepaste " + command, new CommandSourceStack(player, 2));
    }

    private List<String> told() {
        // Only the translation keys are compared, not the rendered text.
        return player.messages.stream().map(Component::key).toList();
    }

    private static Set<PreviewBlockData> clipboardAt(BlockPos anchor) {
        // The clipboard from copy placed with its origin on the anchor, as a set because block
        // order is not checked.
        return Set.of(new PreviewBlockData(anchor, Block.STONE.id()), new PreviewBlockData(anchor.m_7918_(1, 0, 0), Block.STONE.id()),
                new PreviewBlockData(anchor.m_7918_(0, 1, 0), Block.GLASS.id()));
    }

    @Test
    void startShowsClipboardAtLookAnchorAndToggleEndsIt() throws Exception {
        run("start");
        assertEquals(ANCHOR, ClientPreviewStore.get().anchor());
        assertEquals(clipboardAt(ANCHOR), Set.copyOf(ClientPreviewStore.blocks()));
        run("toggle");
        assertNull(ClientPreviewStore.get());
        run("status");
        // start, toggle and status each send one message, in this order.
        assertEquals(List.of("message.worleditmatica.preview_enabled", "message.worleditmatica.preview_disabled",
                "message.worleditmatica.preview_disabled"), told());
    }

    @Test
    void previewKeepsBlocksWithinRadiusAndFallsBackToTheBlockInFront() throws Exception {
        // A 50-block row with stones only at x offsets 48 and 49; the default radius is 48.
        Clipboard clipboard = new Clipboard(BlockVector3.at(0, 0, 0), BlockVector3.at(49, 0, 0), BlockVector3.at(0, 0, 0));
        clipboard.setBlock(BlockVector3.at(48, 0, 0), ForgeAdapter.adapt(Block.STONE));
        clipboard.setBlock(BlockVector3.at(49, 0, 0), ForgeAdapter.adapt(Block.STONE));
        WorldEdit.getInstance().getSessionManager().get(ForgeAdapter.adaptPlayer(player)).setClipboard(new ClipboardHolder(clipboard));
        // With no block looked at, the anchor falls back to the block in front of the player, 0 64
        // -1.
        player.lookingAt = null;
        run("start");
        // The stone 48 blocks from the anchor is kept at 48 64 -1; the one at 49 is beyond the
        // radius and dropped.
        assertEquals(List.of(new PreviewBlockData(new BlockPos(48, 64, -1), Block.STONE.id())), ClientPreviewStore.blocks());
    }

    @Test
    void emptyClipboardTellsThePlayerAndRunsNoPreview() throws Exception {
        // Joining again replaces the player set up before the test, and this new player has no
        // clipboard.
        player = ExampleGame.join();
        run("start");
        assertNull(ClientPreviewStore.get());
        assertTrue(told().contains("message.worleditmatica.no_clipboard"));
        run("status");
        assertEquals("message.worleditmatica.preview_disabled", told().get(told().size() - 1));
    }

    @Test
    void commandsRefuseLowPermissionAndTheConsole() {
        // Level 1 is refused, and so is a source with no player even at level 4; neither starts a
        // preview.
        assertThrows(CommandSyntaxException.class, () -> ExampleGame.COMMANDS.execute("inmatepaste start", new CommandSourceStack(player, 1)));
        assertThrows(CommandSyntaxException.class, () -> ExampleGame.COMMANDS.execute("inmatepaste status", new CommandSourceStack(null, 4)));
        assertNull(ClientPreviewStore.get());
    }

    @Test
    void ticksRefreshTheFrameOnlyAfterTheRefreshInterval() throws Exception {
        run("start");
        player.lookingAt = new BlockHitResult(new BlockPos(5, 63, -3), Direction.UP);
        // With default settings the first three ticks keep the old anchor, although the player now
        // looks at 5 63 -3.
        for (int tick = 1; tick < 4; tick++) {
            ExampleGame.tick(player);
            assertEquals(ANCHOR, ClientPreviewStore.get().anchor());
        }
        ExampleGame.tick(player);
        // The fourth tick rebuilds the frame at the new anchor.
        assertEquals(new BlockPos(5, 64, -3), ClientPreviewStore.get().anchor());
    }

    @Test
    void stopLogoutAndDimensionChangeEndThePreview() throws Exception {
        for (Runnable end : List.<Runnable>of(
                () -> MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player)),
                () -> MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player)))) {
            // The preview is started afresh on each pass, so each event is shown to end a running
            // preview.
            run("start");
            end.run();
            assertNull(ClientPreviewStore.get());
        }
        run("start");
        run("stop");
        assertNull(ClientPreviewStore.get());
        run("status");
        assertEquals("message.worleditmatica.preview_disabled", told().get(told().size() - 1));
    }

    @Test
    void pastePutsTheClipboardAtTheAnchorAndIntoTheHistory() throws Exception {
        // Paste works without a running preview. It uses the look anchor and adds one entry to the
        // WorldEdit history.
        run("paste");
        assertEquals(Map.of(ANCHOR, Block.STONE, ANCHOR.m_7918_(1, 0, 0), Block.STONE, ANCHOR.m_7918_(0, 1, 0), Block.GLASS),
                player.m_284548_().blocks);
        assertEquals(1, WorldEdit.getInstance().getSessionManager().get(ForgeAdapter.adaptPlayer(player)).history.size());
        assertEquals(List.of("message.worleditmatica.clipboard_pasted"), told());
    }

    @Test
    void pasteNeedsTheWandAndTheBuildHeight() throws Exception {
        player.mainHand = new ItemStack(new Item());
        // A main hand without the wand is refused.
        run("paste");
        player.mainHand = new ItemStack(net.minecraft.world.item.Items.f_42423_);
        // The anchor becomes 0 320 0. This paste fails, and neither attempt places anything.
        player.lookingAt = new BlockHitResult(new BlockPos(0, 319, 0), Direction.UP);
        run("paste");
        assertEquals(List.of("message.worleditmatica.require_wand", "message.worleditmatica.paste_failed"), told());
        assertTrue(player.m_284548_().blocks.isEmpty());
    }

    @Test
    void wandRightClickPastesNextToTheFaceWhilePreviewing() throws Exception {
        BlockPos clicked = new BlockPos(2, 63, 2);
        // post returns false when no handler cancels the event; without a running preview the
        // click is left alone.
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, clicked, Direction.UP)));
        run("start");
        // Off-hand clicks are ignored even while previewing.
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.OFF_HAND, clicked, Direction.UP)));
        assertTrue(player.m_284548_().blocks.isEmpty());

        PlayerInteractEvent.RightClickBlock click = new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, clicked, Direction.UP);
        // A main-hand wand click while previewing is cancelled with SUCCESS and pastes with the
        // origin at 2 64 2, next to the clicked face.
        assertTrue(MinecraftForge.EVENT_BUS.post(click));
        assertEquals(InteractionResult.SUCCESS, click.getCancellationResult());
        assertEquals(Block.GLASS, player.m_284548_().getBlockState(new BlockPos(2, 65, 2)));

        player.mainHand = new ItemStack(new Item());
        // Without the wand the click goes through, but the player is told the wand is needed.
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, clicked, Direction.UP)));
        assertEquals("message.worleditmatica.require_wand", told().get(told().size() - 1));
    }
}
