/*
 * Click handler that calls ProfileFragment.openPicker with the captured SwitchCompat; it needs no
 * fragment, and the clicked view is ignored.
 */
package app.ui;

import android.view.View;
import androidx.appcompat.widget.SwitchCompat;

/**
 * A OnClickListener wrapper.
 */
final class ViewClickListener implements View.OnClickListener {
    private final SwitchCompat controller;

    public ViewClickListener(final SwitchCompat controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(final View view) {
        ProfileFragment.openPicker(this.controller);
    }
}
