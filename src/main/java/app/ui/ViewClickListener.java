package app.ui;

import android.view.View;

/**
 * A OnClickListener wrapper.
 */
final class ViewClickListener implements View.OnClickListener {
    private final PickerController controller;

    public ViewClickListener(final PickerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(final View view) {
        ProfileFragment.openPicker(this.controller);
    }
}
