/*
 * Dialog button handler that ignores the dialog and the pressed button and calls
 * EncryptionSettingsFragment.access$1800 on the fragment given at construction.
 */
package app.ui;

import android.content.DialogInterface;

final class DialogConfirmListener2 implements DialogInterface.OnClickListener {
    private final EncryptionSettingsFragment owner;

    public DialogConfirmListener2 (EncryptionSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EncryptionSettingsFragment.access$1800(owner);
    }
}
