/*
 * Draws three white dots in a row, with one fully opaque and the others faint, moving on every 300
 * ms. After each draw it schedules its own invalidate, so it keeps redrawing for as long as it is
 * drawn.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/** Three dots that light up in turn while someone is typing. */
public final class TypingDrawable extends Drawable {
    private static final long STEP_MS = 300;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size = DisplayMetricsHelper.dpToPx(4.0F);

    public TypingDrawable() {
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    public void draw(Canvas canvas) {
        // The lit dot comes from the clock: at uptime 1000 ms, 1000 / 300 = 3 and 3 % 3 = 0, so
        // the first dot is lit.
        int lit = (int) (SystemClock.uptimeMillis() / STEP_MS % 3);
        float radius = size / 2.0F;
        float y = getBounds().exactCenterY();
        for (int i = 0; i < 3; i++) {
            paint.setAlpha(i == lit ? 255 : 96);
            // Dot centres are two sizes apart from the left edge, so the last dot ends at 5 ×
            // size, which matches the intrinsic width.
            canvas.drawCircle(getBounds().left + radius + i * size * 2, y, radius, paint);
        }
        scheduleSelf(this::invalidateSelf, SystemClock.uptimeMillis() + STEP_MS);
    }

    @Override
    public int getIntrinsicWidth() {
        return size * 5;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
