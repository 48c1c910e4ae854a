/*
 * Applies a received Boolean to the captured text view through ProfileFragment.setTextVisible; a
 * non-Boolean value fails the cast.
 */
package app.ui;

import android.widget.TextView;

/**
 * A ValueListener wrapper.
 */
final class TextVisibilityCallback implements ValueListener {
    private final TextView textView;

    public TextVisibilityCallback(final TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void accept(final Object o) {
        ProfileFragment.setTextVisible(this.textView, (Boolean)o);
    }
}
