/*
 * Sets up one Forge channel for two message types: preview actions from client to server and
 * preview frames from server to client. init registers both and must run before either send method
 * is used; sendToServer wraps an action, and sendPreviewFrame sends a frame to one player. An
 * incoming action goes to the preview manager on the main thread together with the player who sent
 * it. An incoming frame replaces or clears the client store, also on the main thread.
 */
package net.ixveria.worleditmatica;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both accept-predicates require the other side's version string to equal this one, so sides
     * with different versions are refused.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("worleditmatica", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    /**
     * Makes init idempotent: a second call returns before ids 0 and 1 are registered again.
     */
    private static boolean initialized;

    private NetworkHandler() {
    }

    public static void init() {
        if (initialized) {
            return;
        }

        // Ids 0 and 1 identify the two message types on the wire, and each type is limited to one
        // direction.
        CHANNEL.registerMessage(0, PreviewActionPacket.class, PreviewActionPacket::encode, PreviewActionPacket::decode,
                PreviewActionPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(1, PreviewFramePacket.class, PreviewFramePacket::encode, PreviewFramePacket::decode,
                PreviewFramePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        initialized = true;
    }

    public static void sendToServer(PreviewAction action) {
        CHANNEL.sendToServer(new PreviewActionPacket(action));
    }

    public static void sendPreviewFrame(ServerPlayer player, PreviewFrameData data) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new PreviewFramePacket(data));
    }

    public static final class PreviewActionPacket {
        private final PreviewAction action;

        private PreviewActionPacket(PreviewAction action) {
            this.action = action;
        }

        private static void encode(PreviewActionPacket packet, FriendlyByteBuf buffer) {
            buffer.m_130068_(packet.action);
        }

        private static PreviewActionPacket decode(FriendlyByteBuf buffer) {
            return new PreviewActionPacket(buffer.m_130066_(PreviewAction.class));
        }

        /**
         * The action is queued to run on the main thread, and the packet is marked handled
         * straight away. A null sender means no player is attached, so the action is dropped.
         */
        private static void handle(PreviewActionPacket packet, Supplier<NetworkEvent.Context> supplier) {
            NetworkEvent.Context context = supplier.get();
            context.enqueueWork(() -> {
                if (context.getSender() != null) {
                    Worleditmatica.PREVIEW_MANAGER.handleAction(context.getSender(), packet.action);
                }
            });
            context.setPacketHandled(true);
        }
    }

    public static final class PreviewFramePacket {
        private final PreviewFrameData frameData;

        private PreviewFramePacket(PreviewFrameData frameData) {
            this.frameData = frameData;
        }

        /**
         * Writes the active flag, the anchor, the block count, then each block's position and
         * state id; decode must read the fields in exactly this order.
         */
        private static void encode(PreviewFramePacket packet, FriendlyByteBuf buffer) {
            buffer.writeBoolean(packet.frameData.active());
            buffer.m_130064_(packet.frameData.anchor());
            buffer.m_130130_(packet.frameData.blocks().size());
            for (PreviewBlockData block : packet.frameData.blocks()) {
                buffer.m_130064_(block.position());
                buffer.m_130130_(block.blockStateId());
            }
        }

        private static PreviewFramePacket decode(FriendlyByteBuf buffer) {
            boolean active = buffer.readBoolean();
            BlockPos anchor = buffer.m_130135_();
            int size = buffer.m_130242_();
            // The count read from the buffer presizes the list; a count of zero gives an empty
            // frame.
            List<PreviewBlockData> blocks = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                blocks.add(new PreviewBlockData(buffer.m_130135_(), buffer.m_130242_()));
            }
            return new PreviewFramePacket(new PreviewFrameData(active, anchor, blocks));
        }

        private static void handle(PreviewFramePacket packet, Supplier<NetworkEvent.Context> supplier) {
            NetworkEvent.Context context = supplier.get();
            context.enqueueWork(() -> {
                // An inactive frame clears the store instead of being stored, so this path only
                // ever leaves active frames in ClientPreviewStore.
                if (packet.frameData.active()) {
                    ClientPreviewStore.set(packet.frameData);
                } else {
                    ClientPreviewStore.clear();
                }
            });
            context.setPacketHandled(true);
        }
    }
}
