/*
 * Two-value callback that casts both values to Boolean and passes them in the same order, with the
 * captured TextView, to the bound GroupInfoFragment's bindFlags.
 */
package app.ui;

import android.widget.TextView;

final class TextViewBooleanPairCallback implements PairCallback {
    private final GroupInfoFragment fragment;
    private final TextView textView;

    public TextViewBooleanPairCallback(GroupInfoFragment groupInfoFragment, TextView textView) {
        this.fragment = groupInfoFragment;
        this.textView = textView;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        GroupInfoFragment.bindFlags(this.fragment, this.textView, (Boolean) obj, (Boolean) obj2);
    }
}
