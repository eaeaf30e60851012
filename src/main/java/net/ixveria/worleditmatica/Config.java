/*
 * Declares the mod's settings as one Forge config spec, through a shared builder that every field
 * below passes through in source order. Each setting keeps a key, a default and, for integers, an
 * inclusive range that values are checked against. The config screen reads and writes these same
 * value objects, and calls save to write them to disk.
 */
package net.ixveria.worleditmatica;

import net.minecraftforge.common.ForgeConfigSpec;

import org.lwjgl.glfw.GLFW;

public final class Config {
    /**
     * The builder is used only while this class initialises; each define call adds one entry under
     * the key it is given.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.BooleanValue REQUIRE_WAND_FOR_PASTE = BUILDER
            .comment("Only allow paste when holding a WorldEdit wooden axe.")
            .define("requireWandForPaste", true);
    public static final ForgeConfigSpec.BooleanValue DISPLAY_SCHEMATIC_BLOCK_TEXTURES = BUILDER
            .comment("Render preview blocks with their textures. Can look buggy on some setups.")
            .define("displaySchematicBlockTextures", false);
    public static final ForgeConfigSpec.BooleanValue GHOST_BLOCKS_ENABLED = BUILDER
            .comment("Enable the ghost block preview overlay.")
            .define("ghostBlocksEnabled", true);
    /**
     * The 1 to 256 range matches the preview radius slider in the config screen; change both
     * together.
     */
    public static final ForgeConfigSpec.IntValue PREVIEW_RADIUS = BUILDER
            .comment("Maximum preview radius in blocks from the anchor.")
            .defineInRange("previewRadius", 48, 1, 256);
    /**
     * The 1 to 20 range is mirrored by the refresh slider in the config screen, so both bounds
     * must move together.
     */
    public static final ForgeConfigSpec.IntValue PREVIEW_REFRESH_TICKS = BUILDER
            .comment("How often the preview syncs to the client.")
            .defineInRange("previewRefreshTicks", 4, 1, 20);
    /**
     * The alpha and colour channels below each take one 0 to 255 byte value; the static preview
     * colour defaults to 120, 200, 255.
     */
    public static final ForgeConfigSpec.IntValue GHOST_BLOCK_ALPHA = BUILDER
            .comment("Preview block transparency. Lower is more transparent.")
            .defineInRange("ghostBlockAlpha", 96, 0, 255);
    public static final ForgeConfigSpec.IntValue GHOST_COLOR_RED = BUILDER
            .comment("Static preview color red channel.")
            .defineInRange("ghostColorRed", 120, 0, 255);
    public static final ForgeConfigSpec.IntValue GHOST_COLOR_GREEN = BUILDER
            .comment("Static preview color green channel.")
            .defineInRange("ghostColorGreen", 200, 0, 255);
    public static final ForgeConfigSpec.IntValue GHOST_COLOR_BLUE = BUILDER
            .comment("Static preview color blue channel.")
            .defineInRange("ghostColorBlue", 255, 0, 255);
    public static final ForgeConfigSpec.BooleanValue ENABLE_RGB_EFFECT = BUILDER
            .comment("Animate the preview colors with an RGB cycle.")
            .define("enableRgbEffect", false);
    public static final ForgeConfigSpec.IntValue RGB_CYCLE_SPEED = BUILDER
            .comment("How quickly the RGB cycle changes.")
            .defineInRange("rgbCycleSpeed", 5, 1, 20);
    public static final ForgeConfigSpec.BooleanValue ENABLE_GRADIENT_EFFECT = BUILDER
            .comment("Blend preview colors between two gradient endpoints.")
            .define("enableGradientEffect", false);
    /**
     * The two gradient endpoints default to 0, 255, 255 at the start and 255, 0, 255 at the end.
     */
    public static final ForgeConfigSpec.IntValue GRADIENT_START_RED = BUILDER
            .comment("Gradient start red channel.")
            .defineInRange("gradientStartRed", 0, 0, 255);
    public static final ForgeConfigSpec.IntValue GRADIENT_START_GREEN = BUILDER
            .comment("Gradient start green channel.")
            .defineInRange("gradientStartGreen", 255, 0, 255);
    public static final ForgeConfigSpec.IntValue GRADIENT_START_BLUE = BUILDER
            .comment("Gradient start blue channel.")
            .defineInRange("gradientStartBlue", 255, 0, 255);
    public static final ForgeConfigSpec.IntValue GRADIENT_END_RED = BUILDER
            .comment("Gradient end red channel.")
            .defineInRange("gradientEndRed", 255, 0, 255);
    public static final ForgeConfigSpec.IntValue GRADIENT_END_GREEN = BUILDER
            .comment("Gradient end green channel.")
            .defineInRange("gradientEndGreen", 0, 0, 255);
    public static final ForgeConfigSpec.IntValue GRADIENT_END_BLUE = BUILDER
            .comment("Gradient end blue channel.")
            .defineInRange("gradientEndBlue", 255, 0, 255);
    /**
     * The upper bound is GLFW_KEY_LAST, the limit the config screen slider uses for the same
     * value.
     */
    public static final ForgeConfigSpec.IntValue TOGGLE_KEY = BUILDER
            .comment("Client key code for toggling the preview.")
            .defineInRange("toggleKey", GLFW.GLFW_KEY_V, 0, GLFW.GLFW_KEY_LAST);
    /**
     * This holds a raw GLFW key code with the same bounds as the toggle key, defaulting to
     * GLFW_KEY_P.
     */
    public static final ForgeConfigSpec.IntValue PASTE_KEY = BUILDER
            .comment("Client key code for pasting the clipboard.")
            .defineInRange("pasteKey", GLFW.GLFW_KEY_P, 0, GLFW.GLFW_KEY_LAST);

    /**
     * This must stay after every define call: static fields initialise in textual order, so a
     * value declared below this line would not be part of the built spec.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    private Config() {
    }

    /**
     * This writes the current in-memory values of SPEC to its config file.
     */
    public static void save() {
        SPEC.save();
    }
}
