/*
 * Click handler that ignores the clicked view and calls EncryptionSettingsFragment.access$1600 on
 * the fragment given at construction.
 */
package app.ui;

import android.view.View;

final class SecondActionListener implements View.OnClickListener {
    private final EncryptionSettingsFragment owner;

    public SecondActionListener (EncryptionSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        EncryptionSettingsFragment.access$1600(owner);
    }
}
