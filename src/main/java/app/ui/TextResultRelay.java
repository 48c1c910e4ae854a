package app.ui;

import android.widget.TextView;

final class TextResultRelay implements AsyncHelper2.Callback {
    private final TextView textView;

    public TextResultRelay(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onValue(Object result) {
        String text = (String) result;
        GroupInfoFragment.access$1700(textView, text);
    }
}
