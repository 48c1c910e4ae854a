/*
 * Dialog button handler that calls ProfileFragment.dismissDialog with the captured fragment and
 * the clicked dialog, ignoring which button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * A OnClickListener wrapper.
 */
final class DialogDismissListener implements DialogInterface.OnClickListener {
    private final ProfileFragment fragment;

    public DialogDismissListener(final ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        ProfileFragment.dismissDialog(this.fragment, dialogInterface);
    }
}
