// Stand-in for the game's render state: blend, depth test, shader colour and what was drawn in it.
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.List;

public final class RenderSystem {
    public static boolean blend;
    public static boolean depthTest = true;
    public static float[] shaderColor = {1.0F, 1.0F, 1.0F, 1.0F};
    public static final List<Draw> drawn = new ArrayList<>();

    /** A flushed batch with the shader colour it was drawn in. */
    public record Draw(List<Object> shapes, float[] shaderColor) {
    }

    private RenderSystem() {
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    /**
     * Empty here; the game's sets the standard alpha blend function.
     */
    public static void defaultBlendFunc() {
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static void disableDepthTest() {
        depthTest = false;
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor = new float[] {red, green, blue, alpha};
    }
}
