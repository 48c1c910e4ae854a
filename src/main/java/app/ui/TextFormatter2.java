/*
 * Lowers text and query with the root locale, so matching ignores case the same on any device.
 */
package app.ui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/** Colours each place where the query occurs in the text, ignoring case. */
public final class TextFormatter2 {
    private TextFormatter2() {
    }

    public static CharSequence highlight(String text, String query, int color) {
        SpannableString result = new SpannableString(text);
        String lower = text.toLowerCase(Locale.ROOT);
        String needle = query.toLowerCase(Locale.ROOT);
        // An empty query adds no spans; each search resumes past the last match, so "aa" in "aaa"
        // is coloured only at 0.
        for (int at = lower.indexOf(needle); at >= 0 && needle.length() > 0; at = lower.indexOf(needle, at + needle.length())) {
            result.setSpan(new ForegroundColorSpan(color), at, at + needle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
