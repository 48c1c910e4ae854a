/*
 * Click handler that ignores the clicked view and calls EncryptionSettingsFragment.access$1500 on
 * the fragment given at construction.
 */
package app.ui;

import android.view.View;

final class FirstActionListener implements View.OnClickListener {
    private final EncryptionSettingsFragment owner;

    public FirstActionListener (EncryptionSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        EncryptionSettingsFragment.access$1500(owner);
    }
}
