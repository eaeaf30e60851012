/*
 * Builds the client config screen for the mod from the YetAnotherConfigLib API and registers it
 * with Forge as the mod's config screen factory. Each on-screen option is bound straight to one
 * ForgeConfigSpec value from Config: its getter fills the control and its setter writes the edited
 * value back into the spec in memory. Saving from the screen then writes the spec to disk and
 * calls ClientKeybinds.syncFromConfig. The options are grouped into four categories: performance,
 * ghost block preview and colour, RGB and gradient colour effects, and hotkeys. Slider bounds are
 * repeated here by hand and match the ranges declared in Config.
 */
package net.ixveria.worleditmatica.client;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.TickBoxControllerBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.ixveria.worleditmatica.ClientKeybinds;
import net.ixveria.worleditmatica.Config;

import org.lwjgl.glfw.GLFW;

/**
 * Holds only static helpers; the constructor is private so the class is never instantiated.
 */
public final class ClientConfigScreens {
    private ClientConfigScreens() {
    }

    /**
     * This must run on the client only; Worleditmatica calls it through DistExecutor for that
     * reason.
     */
    public static void register() {
        // The supplier builds a factory that calls createScreen with the screen the player opened
        // the config from.
        ModLoadingContext.get().registerExtensionPoint(
                ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory(ClientConfigScreens::createScreen)
        );
    }

    /**
     * A fresh screen and fresh options are built on each call, so each control starts from the
     * value in Config at the moment the screen opens. The parent screen is passed to
     * generateScreen so the config screen can return to it.
     */
    private static Screen createScreen(Screen parent) {
        // Labels and tooltips come from Component.m_237115_ with gui.worleditmatica keys, one pair
        // per option. Each integer slider gets explicit bounds that must stay equal to Config's
        // defineInRange bounds: if the slider were wider, it could offer values outside the spec's
        // range. The key sliders use 0 to GLFW.GLFW_KEY_LAST, the same limits as TOGGLE_KEY and
        // PASTE_KEY, so the player picks a raw key code number rather than pressing a key.
        return YetAnotherConfigLib.createBuilder()
                .title(Component.m_237115_("gui.worleditmatica.title"))
                .category(ConfigCategory.createBuilder()
                        .name(Component.m_237115_("gui.worleditmatica.category.high_performance"))
                        .tooltip(Component.m_237115_("gui.worleditmatica.category.high_performance.tooltip"))
                        .group(OptionGroup.createBuilder()
                                .name(Component.m_237115_("gui.worleditmatica.group.performance"))
                                .option(booleanOption(
                                        Component.m_237115_("gui.worleditmatica.option.display_schematic_block_textures"),
                                        Component.m_237115_("gui.worleditmatica.option.display_schematic_block_textures.tooltip"),
                                        Config.DISPLAY_SCHEMATIC_BLOCK_TEXTURES
                                ))
                                .option(integerOption(
                                        Component.m_237115_("gui.worleditmatica.option.preview_radius"),
                                        Component.m_237115_("gui.worleditmatica.option.preview_radius.tooltip"),
                                        Config.PREVIEW_RADIUS,
                                        1,
                                        256
                                ))
                                .option(integerOption(
                                        Component.m_237115_("gui.worleditmatica.option.preview_refresh_ticks"),
                                        Component.m_237115_("gui.worleditmatica.option.preview_refresh_ticks.tooltip"),
                                        Config.PREVIEW_REFRESH_TICKS,
                                        1,
                                        20
                                ))
                                .build()
                        )
                        .build()
                )
                .category(ConfigCategory.createBuilder()
                        .name(Component.m_237115_("gui.worleditmatica.category.ghost_blocks"))
                        .tooltip(Component.m_237115_("gui.worleditmatica.category.ghost_blocks.tooltip"))
                        .group(OptionGroup.createBuilder()
                                .name(Component.m_237115_("gui.worleditmatica.group.preview"))
                                .option(booleanOption(
                                        Component.m_237115_("gui.worleditmatica.option.ghost_blocks_enabled"),
                                        Component.m_237115_("gui.worleditmatica.option.ghost_blocks_enabled.tooltip"),
                                        Config.GHOST_BLOCKS_ENABLED
                                ))
                                .option(booleanOption(
                                        Component.m_237115_("gui.worleditmatica.option.require_wand_for_paste"),
                                        Component.m_237115_("gui.worleditmatica.option.require_wand_for_paste.tooltip"),
                                        Config.REQUIRE_WAND_FOR_PASTE
                                ))
                                .option(integerOption(
                                        Component.m_237115_("gui.worleditmatica.option.ghost_block_alpha"),
                                        Component.m_237115_("gui.worleditmatica.option.ghost_block_alpha.tooltip"),
                                        Config.GHOST_BLOCK_ALPHA,
                                        0,
                                        255
                                ))
                                .option(integerOption(
                                        Component.m_237115_("gui.worleditmatica.option.ghost_color_red"),
                                        Component.m_237115_("gui.worleditmatica.option.ghost_color_red.tooltip"),
                                        Config.GHOST_COLOR_RED,
                                        0,
                                        255
                                ))
                                .option(integerOption(
                                        Component.m_237115_("gui.worleditmatica.option.ghost_color_green"),
                                        Component.m_237115_("gui.worleditmatica.option.ghost_color_green.tooltip"),
                                        Config.GHOST_COLOR_GREEN,
                                        0,
                                        255
                                ))
                                .option(integerOption(
                                        Component.m_237115_("gui.worleditmatica.option.ghost_color_blue"),
                                        Component.m_237115_("gui.worleditmatica.option.ghost_color_blue.tooltip"),
                                        Config.GHOST_COLOR_BLUE,
                                        0,
                                        255
                                ))
                                .build()
                        )
                        .build()
                )
                .category(ConfigCategory.createBuilder()
                        .name(Component.m_237115_("gui.worleditmatica.category.rgb_gradient"))
                        .tooltip(Component.m_237115_("gui.worleditmatica.category.rgb_gradient.tooltip"))
                        .group(OptionGroup.createBuilder()
                                .name(Component.m_237115_("gui.worleditmatica.group.color_effects"))
                                .option(booleanOption(
                                        Component.m_237115_("gui.worleditmatica.option.enable_rgb_effect"),
                                        Component.m_237115_("gui.worleditmatica.option.enable_rgb_effect.tooltip"),
                                        Config.ENABLE_RGB_EFFECT
                                ))
                                .option(integerOption(
                                        Component.m_237115_("gui.worleditmatica.option.rgb_cycle_speed"),
                                        Component.m_237115_("gui.worleditmatica.option.rgb_cycle_speed.tooltip"),
                                        Config.RGB_CYCLE_SPEED,
                                        1,
                                        20
                                ))
                                .option(booleanOption(
                                        Component.m_237115_("gui.worleditmatica.option.enable_gradient_effect"),
                                        Component.m_237115_("gui.worleditmatica.option.enable_gradient_effect.tooltip"),
                                        Config.ENABLE_GRADIENT_EFFECT
                                ))
                                .option(integerOption(
                                        Component.m_237115_("gui.worleditmatica.option.gradient_start_red"),
                                        Component.m_237115_("gui.worleditmatica.option.gradient_start_red.tooltip"),
                                        Config.GRADIENT_START_RED,
                                        0,
                                        255
                                ))
                                .option(integerOption(
                                        Component.m_237115_("gui.worleditmatica.option.gradient_start_green"),
                                        Component.m_237115_("gui.worleditmatica.option.gradient_start_green.tooltip"),
                                        Config.GRADIENT_START_GREEN,
                                        0,
                                        255
                                ))
                                .option(integerOption(
                                        Component.m_237115_("gui.worleditmatica.option.gradient_start_blue"),
                                        Component.m_237115_("gui.worleditmatica.option.gradient_start_blue.tooltip"),
                                        Config.GRADIENT_START_BLUE,
                                        0,
                                        255
                                ))
                                .option(integerOption(
                                        Component.m_237115_("gui.worleditmatica.option.gradient_end_red"),
                                        Component.m_237115_("gui.worleditmatica.option.gradient_end_red.tooltip"),
                                        Config.GRADIENT_END_RED,
                                        0,
                                        255
                                ))
                                .option(integerOption(
                                        Component.m_237115_("gui.worleditmatica.option.gradient_end_green"),
                                        Component.m_237115_("gui.worleditmatica.option.gradient_end_green.tooltip"),
                                        Config.GRADIENT_END_GREEN,
                                        0,
                                        255
                                ))
                                .option(integerOption(
                                        Component.m_237115_("gui.worleditmatica.option.gradient_end_blue"),
                                        Component.m_237115_("gui.worleditmatica.option.gradient_end_blue.tooltip"),
                                        Config.GRADIENT_END_BLUE,
                                        0,
                                        255
                                ))
                                .build()
                        )
                        .build()
                )
                .category(ConfigCategory.createBuilder()
                        .name(Component.m_237115_("gui.worleditmatica.category.hotkeys"))
                        .tooltip(Component.m_237115_("gui.worleditmatica.category.hotkeys.tooltip"))
                        .group(OptionGroup.createBuilder()
                                .name(Component.m_237115_("gui.worleditmatica.group.controls"))
                                .option(integerOption(
                                        Component.m_237115_("gui.worleditmatica.option.toggle_preview_key"),
                                        Component.m_237115_("gui.worleditmatica.option.toggle_preview_key.tooltip"),
                                        Config.TOGGLE_KEY,
                                        0,
                                        GLFW.GLFW_KEY_LAST
                                ))
                                .option(integerOption(
                                        Component.m_237115_("gui.worleditmatica.option.paste_key"),
                                        Component.m_237115_("gui.worleditmatica.option.paste_key.tooltip"),
                                        Config.PASTE_KEY,
                                        0,
                                        GLFW.GLFW_KEY_LAST
                                ))
                                .build()
                        )
                        .build()
                )
                .save(() -> {
                    // The option setters have already written the edited values into the spec, so
                    // this call only writes them to disk.
                    Config.save();
                    // This runs after the save, so ClientKeybinds reads Config only once the new
                    // values are stored.
                    ClientKeybinds.syncFromConfig();
                })
                .build()
                .generateScreen(parent);
    }

    /**
     * This builds a tick box for one boolean setting. The value read when the option is built is
     * passed as the binding's default, so resetting the option in the screen goes back to the
     * value it had when the screen opened, not to the default declared in Config.
     */
    private static Option<Boolean> booleanOption(Component name, Component description, ForgeConfigSpec.BooleanValue value) {
        // The getter and setter are method references on the same BooleanValue, so the control and
        // Config never hold separate copies of the setting.
        return Option.<Boolean>createBuilder()
                .name(name)
                .description(OptionDescription.of(description))
                .binding(value.get(), value::get, value::set)
                .controller(TickBoxControllerBuilder::create)
                .build();
    }

    /**
     * This builds an integer slider for one setting, with the inclusive bounds min and max
     * captured by the controller lambda.
     */
    private static Option<Integer> integerOption(Component name, Component description, ForgeConfigSpec.IntValue value, int min, int max) {
        // Step 1 makes every integer in the range reachable; for example, with 1 and 256 the
        // preview radius slider covers all 256 values. As with booleanOption, the default is the
        // value at build time and edits go straight to the IntValue.
        return Option.<Integer>createBuilder()
                .name(name)
                .description(OptionDescription.of(description))
                .binding(value.get(), value::get, value::set)
                .controller(option -> IntegerSliderControllerBuilder.create(option).range(min, max).step(1))
                .build();
    }
}
