/*
 * Negative-button handler for the fragment's change dialog; onClick is empty, so clicking only
 * dismisses it.
 */
package app.ui;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
    private ValidateCodeFragment owner;

    CancelListener(ValidateCodeFragment ref) {
        owner = ref;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
    }
}
