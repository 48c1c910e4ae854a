/*
 * Supplies Fresco memory cache limits sized from the heap, plus static helpers for angle checks,
 * animation progress and power-save detection.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.PowerManager;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public final class MemoryCacheFactory implements Supplier<MemoryCacheParams> {
    // Picks the cache size from the heap available to the process
    @Override
    public final MemoryCacheParams get() {
        int intExact = (int) Math.min(Runtime.getRuntime().maxMemory(), 2147483647L);
        // Heaps under 16 MiB get 1 MiB, heaps under 32 MiB get 2 MiB, and larger heaps get 4 MiB;
        // a 24 MiB heap yields 2097152.
        intExact = intExact < 16777216 ? 1048576 : intExact < 33554432 ? 2097152 : 4194304;
        // The cache and the eviction queue share that byte limit with unlimited entry counts, and
        // one entry may take up to an eighth of it.
        return new MemoryCacheParams(intExact, Integer.MAX_VALUE, intExact, Integer.MAX_VALUE, intExact / 8);
    }

    static void checkAngle(int i) {
        if (i >= 0) {
            if (i <= 360) {
                return;
            }
        }
        throw new IllegalArgumentException(String.format("Illegal angle %d: must be >=0 and <=360", new Object[]{Integer.valueOf(i)}));
    }

    static float getAnimatedFraction(ValueAnimator valueAnimator) {
        float f = 0.0f;
        // A zero duration keeps the fraction at 0, and play time past the end is capped at 1
        // before interpolation.
        if (valueAnimator.getDuration() > 0) {
            f = ((float) valueAnimator.getCurrentPlayTime()) / ((float) valueAnimator.getDuration());
        }
        return valueAnimator.getInterpolator().getInterpolation(Math.min(f, 1.0f));
    }

    @TargetApi(value = 21)
    public static boolean isPowerSaveMode(PowerManager powerManager) {
        // Devices below API 21, or a call that throws, count as not in power save.
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }
        try {
            return powerManager.isPowerSaveMode();
        } catch (Exception e) {
            return false;
        }
    }
}
