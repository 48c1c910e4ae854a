/*
 * Result callback that casts its value to String and shows it in the captured TextView through the
 * static GroupInfoFragment.showText, so no fragment instance is needed.
 */
package app.ui;

import android.widget.TextView;

final class TextViewStringCallback implements ResultCallback {
    private final TextView textView;

    public TextViewStringCallback(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void accept(Object obj) {
        GroupInfoFragment.showText(this.textView, (String) obj);
    }
}
