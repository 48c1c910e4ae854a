/*
 * Draws a filled circle with one or two uppercase initials centred in it. The constructor derives
 * the initials from a name, picks a background colour from a theme palette by index, and creates
 * the shared paints on first use. setBounds measures the text to position it, and draw paints the
 * circle and then the text. The paints and textSizeCache are static and shared by all instances,
 * so each instance reapplies its text size whenever it differs from the last one set.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;

public final class InitialsDrawable extends Drawable {
    private static Paint fillPaint;
    private static TextPaint textPaint;
    /**
     * The last text size in sp written to textPaint. It starts at 0, so the first textPaint is
     * created at size 0 until setBounds or draw applies textSizeDp.
     */
    private static float textSizeCache;
    private int backgroundColor;
    private Context context;
    private String initials;
    private float textSizeDp;
    private int textX;
    private int textY;
    /**
     * The key passed to CharCodec.transform and mixed into each character by decode.
     */
    private static long decodeKey = 4325026445897779856L;

    public InitialsDrawable(String str, int i, float f, Context context) {
        try {
            String str2;
            this.context = context;
            this.textSizeDp = f;
            // Null input, empty input, an empty split result, or an empty first part falls back to
            // a decoded default string instead of initials.
            if (str == null) {
                str2 = decode(new char[]{}).intern();
            } else if ((str.length() == 0 ? 1 : 0) != 0) {
                str2 = decode(new char[]{}).intern();
            } else {
                // The limit of 2 splits at the first separator only, so at most two initials can
                // result.
                String[] split = str.trim().split(decode(new char[]{}).intern(), 2);
                if ((split.length == 0 ? 1 : 0) != 0) {
                    str2 = decode(new char[]{}).intern();
                } else {
                    if (split[0].length() != 0) {
                        // First letter of the first word, plus the first letter of the second word if any
                        str2 = split[0].substring(0, 1).toUpperCase();
                        // A second letter is added only when a non-empty second part exists; for
                        // example, parts "ann" and "lee" give "AL".
                        if (split.length == 2 && split[1].length() > 0) {
                            str2 = new StringBuilder().append(str2).append(split[1].substring(0, 1).toUpperCase()).toString();
                        }
                    } else {
                        str2 = decode(new char[]{}).intern();
                    }
                }
            }
            // The colour palette is obtained through a reflective lookup
            Object theme;
            try {
                theme = ((Class<?>) ClassTable.get(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The palette is the avatarColors array of the theme object fetched reflectively
            // above.
            int[] iArr = ((ThemeColors) ((Class<?>) ClassTable.get(4, 0, '\u7425')).getField("").get(theme)).avatarColors;
            if (fillPaint == null) {
                // Flag 1 is Paint.ANTI_ALIAS_FLAG.
                fillPaint = new Paint(1);
                fillPaint.setStyle(Paint.Style.FILL);
            }
            if (textPaint == null) {
                textPaint = new TextPaint(1);
                textPaint.setTypeface(Typefaces.getRegular());
                // -1 is opaque white, 0xFFFFFFFF.
                textPaint.setColor(-1);
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP. textSizeCache may still be 0 here, which
                // is why setBounds and draw set the size again before use.
                textPaint.setTextSize(TypedValue.applyDimension(2, textSizeCache, context.getResources().getDisplayMetrics()));
            }
            if (i == 0) {
                this.backgroundColor = context.getResources().getColor(R.color.placeholder_empty);
            } else {
                // Taking the absolute value and then the modulo maps negative indices into range;
                // for example, i = -7 with 5 colours gives index 2. An index of 0 uses the
                // placeholder_empty colour instead.
                this.backgroundColor = iArr[Math.abs(i) % iArr.length];
            }
            this.initials = str2;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final void setBounds(int i, int i2, int i3, int i4) {
        super.setBounds(i, i2, i3, i4);
        Rect rect = new Rect();
        // The shared paint may hold another instance's size, so it is reapplied before measuring;
        // otherwise textX would be computed for the wrong font size.
        if ((textSizeCache != this.textSizeDp ? 1 : 0) != 0) {
            textPaint.setTextSize(TypedValue.applyDimension(2, this.textSizeDp, this.context.getResources().getDisplayMetrics()));
            textSizeCache = this.textSizeDp;
        }
        // Horizontal centring is left + (width - textWidth) / 2, so bounds 0..100 with text 40
        // wide give textX 30.
        this.textX = (int) (((((float) (i3 - i)) - textPaint.measureText(this.initials, 0, this.initials.length())) / 2.0f) + ((float) i));
        textPaint.getTextBounds(this.initials, 0, this.initials.length(), rect);
        // The baseline is set so the glyph box is vertically centred, where rect.top is negative
        // above the baseline. For example, height 100 with top -30 and bottom 0 gives textY 65, so
        // the glyph spans 35..65 around centre 50.
        this.textY = ((i4 - i2) - rect.top - rect.bottom) / 2 + i2;
    }

    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        fillPaint.setColor(this.backgroundColor);
        // The radius is half the width, so with non-square bounds the circle fits the width only.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2, fillPaint);
        // The size is reapplied here because another instance may have changed the shared size
        // since setBounds.
        if (!(textSizeCache == this.textSizeDp)) {
            textPaint.setTextSize(TypedValue.applyDimension(2, this.textSizeDp, this.context.getResources().getDisplayMetrics()));
            textSizeCache = this.textSizeDp;
        }
        canvas.drawText(this.initials, (float) this.textX, (float) this.textY, textPaint);
    }

    public final void setAlpha(int i) {
    }

    public final void setColorFilter(ColorFilter colorFilter) {
    }

    /**
     * 0 is PixelFormat.UNKNOWN.
     */
    public final int getOpacity() {
        return 0;
    }

    // The first four decoded chars act as a rolling key for the rest
    private static String decode(char[] cArr) {
        // Each character from index 4 on is XORed with key character i % 4 and with (i - 4) times
        // decodeKey.
        char[] chars = CharCodec.transform(decodeKey, cArr);
        for (int i = 4; i < chars.length; i++) {
            chars[i] = (char) (int) (chars[i] ^ chars[i % 4] ^ (i - 4) * decodeKey);
        }
        return new String(chars, 4, chars.length - 4);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
