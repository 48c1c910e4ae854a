/*
 * Maps animation progress f to 6f²−8f³+3f⁴, giving 0 at f=0 and 1 at f=1.
 */
package app.ui;

import android.view.animation.Interpolator;

public final class EaseInterpolator implements Interpolator {
    static {
        new EaseInterpolator();
    }

    @Override
    public final float getInterpolation(float f) {
        return (float) (Math.pow(f, 2f) * 6.0 - Math.pow(f, 3f) * 8.0
                + Math.pow(f, 4f) * 3.0);
    }
}
