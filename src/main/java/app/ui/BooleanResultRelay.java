package app.ui;

import android.widget.TextView;

final class BooleanResultRelay implements AsyncHelper2.Callback {
    private final TextView textView;

    public BooleanResultRelay(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onValue(Object result) {
        Boolean mutedFlag = (Boolean) result;
        GroupInfoFragment.access$2200(textView, mutedFlag);
    }
}
