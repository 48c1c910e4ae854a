/*
 * Result callback that casts its value to Integer and shows it in the captured TextView through
 * the static GroupInfoFragment.showNumber, so no fragment instance is needed.
 */
package app.ui;

import android.widget.TextView;

final class TextViewIntegerCallback implements ResultCallback {
    private final TextView textView;

    public TextViewIntegerCallback(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void accept(Object obj) {
        GroupInfoFragment.showNumber(this.textView, (Integer) obj);
    }
}
