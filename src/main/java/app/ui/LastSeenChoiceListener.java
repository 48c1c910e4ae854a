package app.ui;

import android.content.DialogInterface;

/** Saves the chosen last-seen visibility and closes the dialog. */
final class LastSeenChoiceListener implements DialogInterface.OnClickListener {
    private final String[] values;

    LastSeenChoiceListener(String[] values) {
        this.values = values;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EncryptionSettingsFragment.access$1900(values, dialog, which);
    }
}
