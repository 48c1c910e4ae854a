/*
 * Result callback holding a fragment and a TextView; it casts the delivered value to Boolean and
 * lets the fragment's bindFlag update that TextView with it.
 */
package app.ui;

import android.widget.TextView;

final class TextViewBooleanCallback implements ResultCallback {
    private final GroupInfoFragment fragment;
    private final TextView textView;

    public TextViewBooleanCallback(GroupInfoFragment groupInfoFragment, TextView textView) {
        this.fragment = groupInfoFragment;
        this.textView = textView;
    }

    @Override
    public final void accept(Object obj) {
        GroupInfoFragment.bindFlag(this.fragment, this.textView, (Boolean) obj);
    }
}
