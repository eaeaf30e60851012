/*
 * Keeps the latest preview frame in one volatile static field, which network handling sets or
 * clears and other code reads.
 */
package net.ixveria.worleditmatica;

import java.util.List;

public final class ClientPreviewStore {
    private static volatile PreviewFrameData currentFrame;

    private ClientPreviewStore() {
    }

    public static PreviewFrameData get() {
        return currentFrame;
    }

    public static void set(PreviewFrameData frame) {
        currentFrame = frame;
    }

    public static void clear() {
        currentFrame = null;
    }

    public static boolean isActive() {
        // The field is read once into a local, so a concurrent clear cannot null it between the
        // check and the use.
        PreviewFrameData frame = currentFrame;
        return frame != null && frame.active();
    }

    public static List<PreviewBlockData> blocks() {
        PreviewFrameData frame = currentFrame;
        return frame == null ? List.of() : frame.blocks();
    }
}
