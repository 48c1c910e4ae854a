package app.ui;

import android.content.DialogInterface;

final class ActionConfirmListener implements DialogInterface.OnClickListener {
    private final MessageActionCallback owner;
    private final long[] ids;
    private final SelectionMode dialog;

    public ActionConfirmListener(MessageActionCallback callback, long[] ls, SelectionMode mode) {
        this.owner = callback;
        this.ids = ls;
        this.dialog = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MessageActionCallback.handleAction(owner, ids, dialog);
    }
}
