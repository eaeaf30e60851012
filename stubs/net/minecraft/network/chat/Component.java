// Stand-in for the game's translatable text: a key and arguments, read through the mod's en_us.json.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Text comes only from this mod's English file here, not from the game's selected language and
 * packs.
 */
public record Component(String key, Object... args) {
    private static Map<?, ?> language;

    public static Component m_237115_(String key) {
        return new Component(key);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, args);
    }

    public String getString() {
        if (language == null) {
            try (Reader reader = new InputStreamReader(
                    Component.class.getResourceAsStream("/assets/worleditmatica/lang/en_us.json"), StandardCharsets.UTF_8)) {
                language = new Gson().fromJson(reader, Map.class);
            } catch (java.io.IOException exception) {
                throw new java.io.UncheckedIOException(exception);
            }
        }
        Object text = language.get(key);
        return text == null ? key : String.format((String) text, args);
    }
}
