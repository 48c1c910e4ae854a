/*
 * Click handler that ignores the clicked view and passes the owning fragment to
 * NotificationSettingsFragment.openSoundPicker.
 */
package app.ui;

import android.view.View;

final class OwnerClickListener6 implements View.OnClickListener {
    private final NotificationSettingsFragment owner;

    public OwnerClickListener6 (NotificationSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        NotificationSettingsFragment.openSoundPicker(owner);
    }
}
