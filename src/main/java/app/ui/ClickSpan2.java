/*
 * Makes a clickable text span that draws in the theme's textColor without an underline and passes
 * each click to a Callback. The color is looked up by reflection every time the span is drawn.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class ClickSpan2 extends ClickableSpan {
    private Callback listener;

    public ClickSpan2(Callback listener)
    {
        this.listener = listener;
        return;
    }

    @Override
    public final void updateDrawState(TextPaint paint)
    {
        try {
            // The default link styling is applied first and then overridden by the color and
            // underline set below.
            super.updateDrawState(paint);
            // The theme colors are looked up reflectively.
            Object themeOwner;
            try {
                themeOwner = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                // Unwraps the reflective wrapper so the original exception is rethrown.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            paint.setColor(((ThemeColors) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getField("").get(themeOwner)).textColor);
            paint.setUnderlineText(false);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void onClick(View view)
    {
        this.listener.onSpanClick();
        return;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Implemented by whoever owns the text, to react to the span being tapped.
     */
    public interface Callback {

        public abstract void onSpanClick();
    }
}
