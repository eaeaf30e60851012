// Stand-in for YetAnotherConfigLib's category of groups.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * The builder drops the tooltip here, whereas YetAnotherConfigLib shows it on the category's tab.
 */
public record ConfigCategory(Component name, List<OptionGroup> groups) {
    public static Builder createBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<OptionGroup> groups = new ArrayList<>();
        private Component name;

        public Builder name(Component name) {
            this.name = name;
            return this;
        }

        public Builder tooltip(Component tooltip) {
            return this;
        }

        public Builder group(OptionGroup group) {
            groups.add(group);
            return this;
        }

        public ConfigCategory build() {
            return new ConfigCategory(name, List.copyOf(groups));
        }
    }
}
