/*
 * Draws its drawable, when one is set, stretched to the view's size, with bounds set anew on each
 * draw. Assigning the field does not redraw the view by itself.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/** Shows the chosen chat wallpaper drawable over its whole area. */
public class WallpaperView extends View {
    public Drawable drawable;

    public WallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
    }
}
