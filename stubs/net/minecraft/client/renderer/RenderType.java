// Stand-in for the game's render types.
package net.minecraft.client.renderer;

public final class RenderType {
    private static final RenderType LINES = new RenderType();

    private RenderType() {
    }

    public static RenderType m_110504_() {
        return LINES;
    }
}
