// Stand-in for Forge's mod marks: the mod class and the classes the game subscribes for it.
package net.minecraftforge.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.minecraftforge.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String value();

    @Retention(RetentionPolicy.RUNTIME)
    @interface EventBusSubscriber {
        String modid();

        Dist[] value();

        Bus bus();

        enum Bus {
            FORGE, MOD
        }
    }
}
