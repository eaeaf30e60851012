// Stand-in for the game's input keys.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    private InputConstants() {
    }

    /**
     * Only KEYSYM here; the game's enum also has SCANCODE and MOUSE.
     */
    public enum Type {
        KEYSYM;

        public Key m_84895_(int code) {
            return new Key(this, code);
        }
    }

    public record Key(Type type, int code) {
    }
}
