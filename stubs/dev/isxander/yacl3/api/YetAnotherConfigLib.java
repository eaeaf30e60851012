// Stand-in for YetAnotherConfigLib: a title, categories and a save action, shown as a screen.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The generated screen drops its parent here, so closing it returns nowhere, whereas
 * YetAnotherConfigLib's screen goes back to the parent.
 */
public record YetAnotherConfigLib(Component title, List<ConfigCategory> categories, Runnable saveFunction) {
    public static Builder createBuilder() {
        return new Builder();
    }

    public ConfigScreen generateScreen(Screen parent) {
        return new ConfigScreen(this, parent);
    }

    /** The generated screen; its save button applies the changed options, then runs the save action. */
    public static final class ConfigScreen extends Screen {
        public final YetAnotherConfigLib config;

        private ConfigScreen(YetAnotherConfigLib config, Screen parent) {
            this.config = config;
        }

        public void save() {
            for (ConfigCategory category : config.categories) {
                for (OptionGroup group : category.groups()) {
                    group.options().forEach(Option::applyValue);
                }
            }
            config.saveFunction.run();
        }
    }

    public static final class Builder {
        private final List<ConfigCategory> categories = new ArrayList<>();
        private Component title;
        private Runnable saveFunction;

        public Builder title(Component title) {
            this.title = title;
            return this;
        }

        public Builder category(ConfigCategory category) {
            categories.add(category);
            return this;
        }

        public Builder save(Runnable saveFunction) {
            this.saveFunction = saveFunction;
            return this;
        }

        public YetAnotherConfigLib build() {
            return new YetAnotherConfigLib(title, List.copyOf(categories), saveFunction);
        }
    }
}
