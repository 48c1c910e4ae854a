/*
 * Builds a state-list background from three rounded GradientDrawables, one per state, all with the
 * same corner radius; createDrawable just calls createBackground.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/** Backgrounds of the sign-in buttons: a rounded shape in the given colour, darker while pressed. */
final class ParsedText {

    static Drawable createBackground(int color, Context context) {
        // This is four density-independent pixels turned into pixels: a density of 2.0 gives a
        // radius of 8.
        float radius = 4 * context.getResources().getDisplayMetrics().density;
        StateListDrawable states = new StateListDrawable();
        // The first matching entry wins, so pressed is tested before disabled. The empty state
        // set, which matches any state, has to come last.
        states.addState(new int[]{android.R.attr.state_pressed}, shape(ThemeColors.scaleColor(color, 0.8), radius));
        states.addState(new int[]{-android.R.attr.state_enabled}, shape(ThemeColors.scaleColor(color, 1.4), radius));
        states.addState(new int[0], shape(color, radius));
        return states;
    }

    static Drawable createDrawable(int color, Context context) {
        return createBackground(color, context);
    }

    private static Drawable shape(int color, float radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(radius);
        return shape;
    }
}
