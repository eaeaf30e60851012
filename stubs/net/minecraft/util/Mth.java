// Stand-in for the game's maths helpers.
package net.minecraft.util;

import java.awt.Color;

public final class Mth {
    private Mth() {
    }

    /** Hue, saturation and value to packed RGB. */
    public static int m_14169_(float hue, float saturation, float value) {
        return Color.HSBtoRGB(hue, saturation, value) & 0xFFFFFF;
    }

    public static int m_14045_(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
