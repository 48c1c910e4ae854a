/*
 * Adapts a CompoundButton check change into a call to GroupInfoFragment.onMuteChecked, passing the
 * new checked state to the fragment given at construction.
 */
package app.ui;

import android.widget.CompoundButton;

final class CheckedChangeRelay implements CompoundButton.OnCheckedChangeListener {
    private final GroupInfoFragment fragment;

    public CheckedChangeRelay(GroupInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only isChecked is passed on; the button itself is dropped.
        GroupInfoFragment.onMuteChecked(fragment, isChecked);
    }
}
