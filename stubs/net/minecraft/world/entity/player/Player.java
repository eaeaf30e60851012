// Stand-in for the game's player, the type events hand out.
package net.minecraft.world.entity.player;

public abstract class Player {
}
