// Stand-in for the game's server player: what it holds, where it stands and looks, what it is told.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.HitResult;

public class ServerPlayer extends Player {
    public final List<Component> messages = new ArrayList<>();
    public int f_19797_;
    public ItemStack mainHand;
    public BlockPos position = BlockPos.f_121853_;
    public Direction facing = Direction.NORTH;
    /** What the game says the player looks at; null when the ray cast misses. */
    public HitResult lookingAt;
    private final UUID uuid = UUID.randomUUID();
    private final ServerLevel level;

    public ServerPlayer(ServerLevel level, ItemStack mainHand) {
        this.level = level;
        this.mainHand = mainHand;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public ServerLevel m_284548_() {
        return level;
    }

    public ItemStack m_21205_() {
        return mainHand;
    }

    public BlockPos m_20183_() {
        return position;
    }

    public Direction m_6350_() {
        return facing;
    }

    /**
     * Ignores distance, partial ticks and fluids; the game casts a ray from the eyes.
     */
    public HitResult m_19907_(double distance, float partialTicks, boolean fluids) {
        return lookingAt == null ? new HitResult() : lookingAt;
    }

    public void m_213846_(Component message) {
        messages.add(message);
    }
}
