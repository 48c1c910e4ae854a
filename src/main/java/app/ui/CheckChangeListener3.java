/*
 * Relays each checked-state change of a compound button to ProfileFragment.setChecked, passing the
 * captured fragment, the captured target view and the new state.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

/**
 * A OnCheckedChangeListener wrapper.
 */
final class CheckChangeListener3 implements CompoundButton.OnCheckedChangeListener {
    private final ProfileFragment fragment;
    private final View targetView;

    public CheckChangeListener3(final ProfileFragment fragment, final View targetView) {
        this.fragment = fragment;
        this.targetView = targetView;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        // The button that changed is not passed on; only the new boolean state is.
        ProfileFragment.setChecked(this.fragment, this.targetView, b);
    }
}
