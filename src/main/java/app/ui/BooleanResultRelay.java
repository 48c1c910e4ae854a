/*
 * Forwards a Boolean async result and the TextView given at construction to
 * GroupInfoFragment.showMuted.
 */
package app.ui;

import android.widget.TextView;

final class BooleanResultRelay implements Callback3 {
    private final TextView textView;

    public BooleanResultRelay(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onResult(Object result) {
        // A result that is not a Boolean throws ClassCastException here.
        Boolean mutedFlag = (Boolean) result;
        GroupInfoFragment.showMuted(textView, mutedFlag);
    }
}
