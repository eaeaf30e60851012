// Stand-in for Forge's side-only runner; the game sets which side it is.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public final class DistExecutor {
    public static Dist dist = Dist.DEDICATED_SERVER;

    private DistExecutor() {
    }

    public static void safeRunWhenOn(Dist side, Supplier<SafeRunnable> toRun) {
        if (side == dist) {
            toRun.get().run();
        }
    }

    public interface SafeRunnable extends Runnable {
    }
}
