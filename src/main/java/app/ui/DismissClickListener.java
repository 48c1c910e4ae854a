/*
 * Stateless dialog button listener that dismisses the dialog through DialogHelper whichever button
 * was pressed; INSTANCE can be shared.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    public DismissClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.dismissDialog(dialog);
    }
}
