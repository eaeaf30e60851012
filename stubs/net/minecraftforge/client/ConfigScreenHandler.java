// Stand-in for Forge's config screen hook of the mod list.
package net.minecraftforge.client;

import java.util.function.Function;

import net.minecraft.client.gui.screens.Screen;

public final class ConfigScreenHandler {
    private ConfigScreenHandler() {
    }

    /** Builds the mod's config screen over the mod list's screen. */
    public record ConfigScreenFactory(Function<Screen, Screen> screenFunction) {
    }
}
