package app.ui;

import android.view.View;

/** A tap on another device's session asks whether to end it. */
final class DeviceClickListener implements View.OnClickListener {
    private final SettingsDialogOwner owner;
    private final DialogTarget device;

    DeviceClickListener(SettingsDialogOwner owner, DialogTarget device) {
        this.owner = owner;
        this.device = device;
    }

    @Override
    public final void onClick(View view) {
        SettingsDialogOwner.access$1300(owner, device);
    }
}
