/*
 * Dialog button listener that resets the given HistoryPanel's history through ClearListener on any
 * click, ignoring which button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

final class ConfirmClickListener5 implements DialogInterface.OnClickListener {
    private final HistoryPanel view;

    public ConfirmClickListener5(HistoryPanel view) {
        this.view = view;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        ClearListener.resetHistory(view);
    }
}
