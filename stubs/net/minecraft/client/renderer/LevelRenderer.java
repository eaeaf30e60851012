// Stand-in for the game's level renderer: a drawn box is kept, moved by the pose, with its colour.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public final class LevelRenderer {
    private LevelRenderer() {
    }

    public record Box(AABB box, float red, float green, float blue, float alpha) {
    }

    public static void m_109646_(PoseStack poseStack, VertexConsumer consumer, AABB box,
            float red, float green, float blue, float alpha) {
        double[] translation = poseStack.translation();
        consumer.add(new Box(box.move(translation[0], translation[1], translation[2]), red, green, blue, alpha));
    }

    /** Full light, block and sky, packed as the game does. */
    public static int m_109541_(Level level, BlockPos pos) {
        // Always full here; the game reads the level's light there.
        return 15 << 20 | 15 << 4;
    }
}
