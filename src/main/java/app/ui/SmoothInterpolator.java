/*
 * Provides one shared Interpolator that eases animation progress along a quartic curve.
 */
package app.ui;

import android.view.animation.Interpolator;

public final class SmoothInterpolator implements Interpolator {
    private static final SmoothInterpolator INSTANCE;

    public static SmoothInterpolator getInstance()
    {
        return INSTANCE;
    }

    @Override
    public final float getInterpolation(float input)
    {
        // 6x²−8x³+3x⁴ maps 0 to 0, 0.5 to 0.6875 and 1 to 1, with zero slope at both ends.
        return (float) (Math.pow(input, 2.0) * 6.0 - Math.pow(input, 3.0) * 8.0 + Math.pow(input, 4.0) * 3.0);
    }

    static
    {
        INSTANCE = new SmoothInterpolator();
    }
}
