/*
 * Builds a StateListDrawable of two filled ovals: the given colour, and a blend of it with black
 * for the pressed state.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/** Round button backgrounds in a colour, darker while pressed. */
public final class DrawableFactory {
    public static StateListDrawable create(int color) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, oval(ViewUtils.blendColors(color, Color.BLACK, 0.7f, false)));
        drawable.addState(new int[0], oval(color));
        return drawable;
    }

    private static GradientDrawable oval(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(color);
        return shape;
    }
}
