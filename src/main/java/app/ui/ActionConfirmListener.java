/*
 * Asks to delete the selected messages once the user taps a dialog button, passing the stored
 * owner, message ids and action mode on to MessageActionCallback.deleteMessages.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.appcompat.view.ActionMode;

final class ActionConfirmListener implements DialogInterface.OnClickListener {
    private final MessageActionCallback owner;
    private final long[] ids;
    private final ActionMode dialog;

    public ActionConfirmListener(MessageActionCallback callback, long[] ls, ActionMode mode) {
        this.owner = callback;
        this.ids = ls;
        this.dialog = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MessageActionCallback.deleteMessages(owner, ids, dialog);
    }
}
