package app.ui;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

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

    /** The text with each occurrence of query (any case) in color. */
    public static CharSequence highlight(String text, String query, int color) {
        SpannableString result = new SpannableString(text);
        if (query.length() == 0) {
            return result;
        }
        String lower = text.toLowerCase();
        String target = query.toLowerCase();
        for (int at = lower.indexOf(target); at >= 0; at = lower.indexOf(target, at + target.length())) {
            result.setSpan(new ForegroundColorSpan(color), at, at + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
