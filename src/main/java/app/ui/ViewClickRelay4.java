/*
 * Click listener that passes the stored PickerController, not a fragment, to
 * GroupInfoFragment.openPhotoPicker.
 */
package app.ui;

import android.view.View;

final class ViewClickRelay4 implements View.OnClickListener {
    private final PickerController controller;

    public ViewClickRelay4(PickerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        GroupInfoFragment.openPhotoPicker(controller);
    }
}
