// Stand-in for the Forge class of this name (not the real Forge).
package net.minecraftforge.fml;

import java.io.Serializable;
import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

// Single-player here: client and server share one JVM, so client branches run.
public final class DistExecutor {
    public static void safeRunWhenOn(Dist dist, Supplier<SafeRunnable> toRun) {
        // Forge checks the side actually running instead.
        if (dist == Dist.CLIENT) {
            toRun.get().run();
        }
    }

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == Dist.CLIENT) {
            toRun.get().run();
        }
    }

    public interface SafeRunnable extends Runnable, Serializable { }

    private DistExecutor() { }
}
