/*
 * Casts a Callback3 result to String and passes it with the stored TextView to
 * GroupInfoFragment.showLink.
 */
package app.ui;

import android.widget.TextView;

final class TextResultRelay implements Callback3 {
    private final TextView textView;

    public TextResultRelay(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onResult(Object result) {
        // A non-String result throws ClassCastException.
        String text = (String) result;
        GroupInfoFragment.showLink(textView, text);
    }
}
