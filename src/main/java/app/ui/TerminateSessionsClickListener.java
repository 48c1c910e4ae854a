/*
 * Dialog click handler that passes the click on to its settings fragment; it ignores which button
 * was pressed, so it belongs on the confirming button only.
 */
package app.ui;

import android.content.DialogInterface;

/** The confirmation to end all other sessions. */
final class TerminateSessionsClickListener implements DialogInterface.OnClickListener {
    private final EncryptionSettingsFragment fragment;

    TerminateSessionsClickListener(EncryptionSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EncryptionSettingsFragment.access$1800(fragment);
    }
}
