package app.ui;

import android.graphics.Paint;

/**
 * Prepares a bubble's text for its TextView. Inline pictures in the text would be sized by the
 * font's metrics; the app ships none, so the text is shown as it is.
 */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static CharSequence format(CharSequence text, Paint.FontMetricsInt metrics) {
        return text;
    }
}
