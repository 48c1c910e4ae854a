package app.ui;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

/** A drawable drawn in one colour, such as a badge beside a title. */
public final class ColoredDrawable extends InsetDrawable {
    public ColoredDrawable(Drawable drawable, int color) {
        super(drawable.mutate(), 0);
        setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
