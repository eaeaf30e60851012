// Stand-in for the game's key mapping: a bound key whose presses queue clicks.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyMapping {
    /** Every registered mapping, and the table from key code to mapping that presses go through. */
    public static final List<KeyMapping> ALL = new ArrayList<>();
    private static final Map<Integer, KeyMapping> BY_KEY = new HashMap<>();
    private InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int code, String category) {
        // Unlike the game's, this never adds the mapping to ALL.
        this.key = type.m_84895_(code);
    }

    public void setKey(InputConstants.Key key) {
        this.key = key;
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public static void m_90854_() {
        BY_KEY.clear();
        ALL.forEach(mapping -> BY_KEY.put(mapping.key.code(), mapping));
    }

    /** The game's keyboard: a press of a key queues a click on the mapping bound to it. */
    public static void click(int code) {
        KeyMapping mapping = BY_KEY.get(code);
        if (mapping != null) {
            mapping.clickCount++;
        }
    }
}
