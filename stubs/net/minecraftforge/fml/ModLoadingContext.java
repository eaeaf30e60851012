// Stand-in for Forge's loading context: the mod being constructed, its config and its extension points.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

public final class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    /** The game's folder; config files live in its config folder. */
    public Path gameDir = Path.of(".");
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();
    private String modId;

    private ModLoadingContext() {
    }

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** The game's side: constructs a @Mod class as the mod being loaded. */
    public <T> T construct(Class<T> modClass) throws ReflectiveOperationException {
        modId = modClass.getAnnotation(Mod.class).value();
        return modClass.getConstructor().newInstance();
    }

    /**
     * Loads the file at once, while Forge loads registered configs later in mod loading.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        spec.load(gameDir.resolve("config").resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        extensionPoints.put(point, extension);
    }

    /** The game's side: what the mod list asks for, or null. */
    public <T> T getExtensionPoint(Class<T> point) {
        Supplier<?> extension = extensionPoints.get(point);
        return extension == null ? null : point.cast(extension.get());
    }
}
