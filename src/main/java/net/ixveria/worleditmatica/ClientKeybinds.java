/*
 * Creates the two client key mappings, for toggling the preview and pasting the clipboard, with
 * default keys taken from Config when the mod bus registration event fires. ClientEventHandlers
 * polls them each tick. syncFromConfig later moves both mappings to the configured keys at run
 * time by calling a setter found through reflection.
 */
package net.ixveria.worleditmatica;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "worleditmatica", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientKeybinds {
    /**
     * Both fields stay null until onRegisterKeyMappings runs, so every reader checks them for null
     * first.
     */
    public static KeyMapping TOGGLE_PREVIEW;
    public static KeyMapping PASTE_CLIPBOARD;

    private ClientKeybinds() {
    }

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        TOGGLE_PREVIEW = new KeyMapping(
                "key.worleditmatica.toggle_preview",
                InputConstants.Type.KEYSYM,
                Config.TOGGLE_KEY.get(),
                "key.categories.worleditmatica");
        PASTE_CLIPBOARD = new KeyMapping(
                "key.worleditmatica.paste_clipboard",
                InputConstants.Type.KEYSYM,
                Config.PASTE_KEY.get(),
                "key.categories.worleditmatica");

        event.register(TOGGLE_PREVIEW);
        event.register(PASTE_CLIPBOARD);
    }

    public static void syncFromConfig() {
        updateKeyBinding(TOGGLE_PREVIEW, Config.TOGGLE_KEY.get());
        updateKeyBinding(PASTE_CLIPBOARD, Config.PASTE_KEY.get());
        // This runs only after both mappings have been changed, so the static KeyMapping call sees
        // both new keys at once.
        KeyMapping.m_90854_();
    }

    /**
     * Does nothing for a mapping that is not yet registered. It tries a setter named setKey, then
     * one named set; if neither exists, the key stays as it was and no error is raised.
     */
    private static void updateKeyBinding(KeyMapping keyMapping, int keyCode) {
        if (keyMapping == null) {
            return;
        }

        InputConstants.Key key = InputConstants.Type.KEYSYM.m_84895_(keyCode);
        try {
            KeyMapping.class.getMethod("setKey", InputConstants.Key.class).invoke(keyMapping, key);
            return;
        } catch (ReflectiveOperationException ignored) {
        }

        try {
            KeyMapping.class.getMethod("set", InputConstants.Key.class).invoke(keyMapping, key);
        } catch (ReflectiveOperationException ignored) {
        }
    }
}
