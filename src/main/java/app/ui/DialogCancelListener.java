/*
 * Passes the clicked dialog to ProfileFragment.cancelDialog and ignores which button was pressed;
 * because it has no fields, the shared INSTANCE can be reused.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * A OnClickListener wrapper.
 */
final class DialogCancelListener implements DialogInterface.OnClickListener {
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    public DialogCancelListener() {
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        ProfileFragment.cancelDialog(dialogInterface);
    }
}
