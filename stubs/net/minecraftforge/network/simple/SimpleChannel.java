// Stand-in for Forge's channel: a loopback in one process between the server and the one client.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final List<Message<?>> messages = new ArrayList<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
            Optional<NetworkDirection> direction) {
        // The index is a list position here, so messages must be registered in order from zero,
        // and the direction is dropped; Forge takes any index and rejects a message arriving the
        // wrong way.
        messages.add(index, new Message<>(type, encoder, decoder, handler));
    }

    /** Goes from the client's player to its server player, which in one process is the same player. */
    public void sendToServer(Object message) {
        deliver(message, Minecraft.m_91087_().f_91074_);
    }

    /** Reaches the client only when it is the targeted player's. */
    public void send(PacketDistributor.PacketTarget target, Object message) {
        if (target.target().get() == Minecraft.m_91087_().f_91074_) {
            deliver(message, null);
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(Object message, ServerPlayer sender) {
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        int index = 0;
        // The first registered type the message is an instance of wins here, but Forge looks a
        // message up by its exact class.
        while (!messages.get(index).type().isInstance(message)) {
            index++;
        }
        buffer.m_130130_(index);
        ((Message<M>) messages.get(index)).encoder().accept((M) message, buffer);
        Message<M> received = (Message<M>) messages.get(buffer.m_130242_());
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        received.handler().accept(received.decoder().apply(buffer), () -> context);
    }
}
