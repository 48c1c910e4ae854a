/*
 * Draws a shadow drawable across the full width of its bounds, covering only their bottom 64 dp.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class BottomShadowDrawable extends Drawable {
    private Drawable shadow;

    public BottomShadowDrawable(Context context) {
        shadow = context.getResources().getDrawable(R.drawable.profile_avatar_bottom_shadow);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Bounds are recomputed on every draw so the shadow follows size changes; bounds shorter
        // than 64 dp put its top above bounds.top.
        shadow.setBounds(bounds.left, bounds.bottom - DisplayMetricsHelper.dpToPx(64.0F), bounds.right, bounds.bottom);
        shadow.draw(canvas);
    }

    /**
     * Alpha and colour filters are ignored; getOpacity returns 0, which is PixelFormat.UNKNOWN.
     */
    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorf) {
    }

    @Override
    public final int getOpacity() {
        return 0;
    }
}
