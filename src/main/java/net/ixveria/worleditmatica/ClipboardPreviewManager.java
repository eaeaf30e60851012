/*
 * Server-side manager of live WorldEdit clipboard previews, one per player, and of pastes made
 * from them. Commands and client packets both go through handleAction, which starts, stops or
 * pastes. Each tick, an active preview is rebuilt: clipboard blocks within a radius of the
 * clipboard origin are moved to the block the player looks at and sent to the client. A frame is
 * sent only when it differs from the last one. Pastes use a WorldEdit EditSession at the same
 * anchor and are recorded in the player's session.
 */
package net.ixveria.worleditmatica;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.EmptyClipboardException;
import com.sk89q.worldedit.LocalSession;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.WorldEditException;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.forge.ForgeAdapter;
import com.sk89q.worldedit.function.operation.Operation;
import com.sk89q.worldedit.function.operation.Operations;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.session.ClipboardHolder;
import com.sk89q.worldedit.world.World;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public final class ClipboardPreviewManager {
    /**
     * A player's preview is active exactly while their UUID is a key here. The value holds the
     * last frame sent and the tick it was sent on.
     */
    private final Map<UUID, PreviewState> previewStates = new ConcurrentHashMap<>();

    public void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        // All subcommands require the source to pass the check at level 2. Apart from status, each
        // one goes through handleAction, just like a key press from the client.
        dispatcher.register(Commands.m_82127_("inmatepaste")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("start")
                        .executes(context -> handleCommand(context.getSource(), PreviewAction.TOGGLE)))
                .then(Commands.m_82127_("stop")
                        .executes(context -> handleCommand(context.getSource(), PreviewAction.STOP)))
                .then(Commands.m_82127_("toggle")
                        .executes(context -> handleCommand(context.getSource(), PreviewAction.TOGGLE)))
                .then(Commands.m_82127_("paste")
                        .executes(context -> handleCommand(context.getSource(), PreviewAction.PASTE)))
                .then(Commands.m_82127_("status")
                        .executes(context -> {
                            ServerPlayer player = context.getSource().m_81375_();
                            player.m_213846_(Component.m_237115_(
                                    isActive(player) ? "message.worleditmatica.preview_active" : "message.worleditmatica.preview_disabled"));
                            return 1;
                        })));
    }

    public void handleAction(ServerPlayer player, PreviewAction action) {
        switch (action) {
            case TOGGLE -> {
                if (isActive(player)) {
                    stop(player);
                } else {
                    start(player);
                }
            }
            // A paste uses the same look anchor as the preview, so the clipboard lands where the
            // ghost blocks were shown.
            case PASTE -> pasteAt(player, getLookAnchor(player));
            case STOP -> stop(player);
        }
    }

    public void tick(ServerPlayer player) {
        PreviewState state = previewStates.get(player.m_20148_());
        if (state == null) {
            return;
        }

        // The interval is at least 1 tick. With 5, a refresh sent on tick 100 blocks refreshes
        // until tick 105.
        int refreshTicks = Math.max(1, Config.PREVIEW_REFRESH_TICKS.get());
        if (player.f_19797_ - state.lastRefreshTick < refreshTicks) {
            return;
        }

        // The refresh tick is updated only when a changed frame is sent. While the frame stays the
        // same, a rebuild is attempted on every tick once the interval has passed.
        refreshPreview(player, state);
    }

    /**
     * Returns true only when a paste was made. An inactive preview returns false silently, and the
     * wand check runs before the hand check.
     */
    public boolean handleRightClick(ServerPlayer player, PlayerInteractEvent.RightClickBlock event) {
        if (!isActive(player)) {
            return false;
        }

        if (!canPasteWithCurrentItem(player)) {
            player.m_213846_(Component.m_237115_("message.worleditmatica.require_wand"));
            return false;
        }

        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return false;
        }

        // The paste lands on the block next to the clicked face, not inside the clicked block.
        pasteAt(player, event.getPos().m_121945_(event.getFace()));
        return true;
    }

    public void stop(ServerPlayer player) {
        PreviewState state = previewStates.remove(player.m_20148_());
        // An inactive, empty frame is sent even when no preview was running, so the client always
        // clears. The chat message is sent only if a state was removed.
        NetworkHandler.sendPreviewFrame(player, new PreviewFrameData(false, player.m_20183_(), List.of()));
        if (state != null) {
            player.m_213846_(Component.m_237115_("message.worleditmatica.preview_disabled"));
        }
    }

    private int handleCommand(CommandSourceStack source, PreviewAction action) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        handleAction(player, action);
        return 1;
    }

    private void start(ServerPlayer player) {
        // computeIfAbsent keeps an existing state. refreshPreview can remove the entry through
        // stop when the clipboard is empty, so the enabled message is sent only if the entry
        // survived.
        PreviewState state = previewStates.computeIfAbsent(player.m_20148_(), ignored -> new PreviewState());
        refreshPreview(player, state);
        if (previewStates.containsKey(player.m_20148_())) {
            player.m_213846_(Component.m_237115_("message.worleditmatica.preview_enabled"));
        }
    }

    private boolean isActive(ServerPlayer player) {
        return previewStates.containsKey(player.m_20148_());
    }

    private void refreshPreview(ServerPlayer player, PreviewState state) {
        ClipboardHolder clipboardHolder = getClipboardHolder(player);
        if (clipboardHolder == null) {
            stop(player);
            player.m_213846_(Component.m_237115_("message.worleditmatica.no_clipboard"));
            return;
        }

        BlockPos anchor = getLookAnchor(player);
        PreviewFrameData frameData = buildFrame(clipboardHolder.getClipboard(), anchor);
        // A frame equal to the last one is not resent and does not reset the refresh tick.
        if (frameData.equals(state.lastFrame)) {
            return;
        }

        state.lastFrame = frameData;
        state.lastRefreshTick = player.f_19797_;
        NetworkHandler.sendPreviewFrame(player, frameData);
    }

    private void pasteAt(ServerPlayer player, BlockPos anchor) {
        ClipboardHolder clipboardHolder = getClipboardHolder(player);
        if (clipboardHolder == null) {
            player.m_213846_(Component.m_237115_("message.worleditmatica.no_clipboard"));
            return;
        }

        if (!canPasteWithCurrentItem(player)) {
            player.m_213846_(Component.m_237115_("message.worleditmatica.require_wand"));
            return;
        }

        World world = ForgeAdapter.adapt(player.m_284548_());
        LocalSession session = WorldEdit.getInstance().getSessionManager().get(ForgeAdapter.adaptPlayer(player));
        // The try-with-resources closes the EditSession after the operation completes. The session
        // remembers the edit only on success, so a failed paste is not added to its history.
        try (EditSession editSession = WorldEdit.getInstance().newEditSession(world)) {
            Operation operation = clipboardHolder.createPaste(editSession)
                    .to(BlockVector3.at(anchor.m_123341_(), anchor.m_123342_(), anchor.m_123343_()))
                    .build();
            Operations.complete(operation);
            session.remember(editSession);
        } catch (WorldEditException exception) {
            player.m_213846_(Component.m_237110_("message.worleditmatica.paste_failed", exception.getMessage()));
            return;
        }

        player.m_213846_(Component.m_237115_("message.worleditmatica.clipboard_pasted"));
    }

    private boolean canPasteWithCurrentItem(ServerPlayer player) {
        if (!Config.REQUIRE_WAND_FOR_PASTE.get()) {
            return true;
        }
        // When a wand is required, the stack returned by m_21205_ must match Items.f_42423_.
        return player.m_21205_().m_150930_(Items.f_42423_);
    }

    private PreviewFrameData buildFrame(Clipboard clipboard, BlockPos anchor) {
        // Blocks are kept only within the radius, measured as the largest axis offset from the
        // clipboard origin. For example, the offset (3, -5, 2) has distance 5 and is dropped when
        // the radius is 4.
        int radius = Math.max(1, Config.PREVIEW_RADIUS.get());
        List<PreviewBlockData> blocks = new ArrayList<>();
        BlockVector3 origin = clipboard.getOrigin();

        for (BlockVector3 position : clipboard.getRegion()) {
            BlockVector3 relative = position.subtract(origin);
            int distance = Math.max(Math.max(Math.abs(relative.getX()), Math.abs(relative.getY())), Math.abs(relative.getZ()));
            if (distance > radius) {
                continue;
            }

            // The offset from the clipboard origin is added to the anchor, so the origin sits on
            // the anchor, just like the paste target.
            BlockPos worldPosition = anchor.m_7918_(relative.getX(), relative.getY(), relative.getZ());
            BlockState blockState = ForgeAdapter.adapt(clipboard.getBlock(position));
            // States that fail this check are left out. Kept states are sent as the id from
            // Block.m_49956_, which the client turns back into a state with Block.m_49803_.
            if (blockState.m_60795_()) {
                continue;
            }

            blocks.add(new PreviewBlockData(worldPosition, Block.m_49956_(blockState)));
        }

        return new PreviewFrameData(true, anchor, blocks);
    }

    /**
     * Returns null for an empty clipboard; both callers then tell the player, and refreshPreview
     * also stops the preview.
     */
    private ClipboardHolder getClipboardHolder(ServerPlayer player) {
        LocalSession session = WorldEdit.getInstance().getSessionManager().get(ForgeAdapter.adaptPlayer(player));
        try {
            return session.getClipboard();
        } catch (EmptyClipboardException exception) {
            return null;
        }
    }

    private BlockPos getLookAnchor(ServerPlayer player) {
        // The anchor is the block next to the face hit within 96 blocks. With no block hit, it is
        // the block beside the player's position toward m_6350_.
        HitResult hitResult = player.m_19907_(96.0D, 0.0F, false);
        if (hitResult.m_6662_() == HitResult.Type.BLOCK && hitResult instanceof BlockHitResult blockHitResult) {
            return blockHitResult.m_82425_().m_121945_(blockHitResult.m_82434_());
        }

        return player.m_20183_().m_121945_(player.m_6350_());
    }

    private static final class PreviewState {
        /**
         * It starts as an inactive, empty frame with a refresh tick of 0, so the first tick check
         * compares against 0.
         */
        private PreviewFrameData lastFrame = new PreviewFrameData(false, BlockPos.f_121853_, List.of());
        private long lastRefreshTick;
    }
}
