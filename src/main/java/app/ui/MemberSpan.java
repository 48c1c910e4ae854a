/*
 * Draws a picked member's name as a rounded chip in place of its span text, sizing the span from
 * the same ellipsized label it paints.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

/** A picked member shown as a chip in the search field: the member's name in a rounded box, cut to the widest width. */
public final class MemberSpan extends ReplacementSpan {
    public final BlockedUser member;
    private final int maxWidth;
    private final int padding = DisplayMetricsHelper.dpToPx(8);

    public MemberSpan(BlockedUser member, int maxWidth) {
        this.member = member;
        this.maxWidth = maxWidth;
    }

    private CharSequence label(Paint paint) {
        String name = member.displayName.getValue();
        // Leaves room for a padding on each side inside maxWidth; a null name shows as empty.
        return TextUtils.ellipsize(name == null ? "" : name, new TextPaint(paint), maxWidth - 2 * padding, TextUtils.TruncateAt.END);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // One padding more than the drawn box, leaving a gap after the chip: if padding were 16
        // pixels and the text 100, size is 148 and the box 132.
        return (int) paint.measureText(label(paint).toString()) + 3 * padding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        String label = label(paint).toString();
        int color = paint.getColor();
        paint.setColor(0xFFBBDEFB);
        canvas.drawRoundRect(new RectF(x, top, x + paint.measureText(label) + 2 * padding, bottom), padding, padding, paint);
        paint.setColor(0xFF0D47A1);
        canvas.drawText(label, x + padding, y, paint);
        // Restores the color because the paint is shared with the rest of the text.
        paint.setColor(color);
    }
}
