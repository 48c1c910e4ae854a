/*
 * Forwards check changes of a compound button to the bound GroupInfoFragment, passing only the new
 * checked state; the button itself is not passed, so the handler cannot tell buttons apart.
 */
package app.ui;

import android.widget.CompoundButton;

final class CheckChangeListener2 implements CompoundButton.OnCheckedChangeListener {
    private final GroupInfoFragment fragment;

    public CheckChangeListener2(GroupInfoFragment groupInfoFragment) {
        this.fragment = groupInfoFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        GroupInfoFragment.handleCheckedChange(this.fragment, z);
    }
}
