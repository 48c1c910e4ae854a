package app.ui;

import android.graphics.Color;

public final class ViewUtils {

    /** Mixes two colours: ratio 1 gives the first, 0 the second; alpha is mixed too when withAlpha, else opaque. */
    public static int blendColors(int color1, int color2, float ratio, boolean withAlpha) {
        float inverse = 1f - ratio;
        int a = withAlpha ? (int) (Color.alpha(color1) * ratio + Color.alpha(color2) * inverse) : 255;
        return Color.argb(a, (int) (Color.red(color1) * ratio + Color.red(color2) * inverse),
                (int) (Color.green(color1) * ratio + Color.green(color2) * inverse),
                (int) (Color.blue(color1) * ratio + Color.blue(color2) * inverse));
    }
}
