/*
 * Dialog button handler bound to one phone entry, a text and a row view; each click passes these
 * to ProfileFragment.confirmOption with the pressed index.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

/**
 * A OnClickListener wrapper.
 */
final class DialogConfirmListener implements DialogInterface.OnClickListener {
    private final ProfileFragment fragment;
    private final ContactData.Phone entry;
    private final String text;
    private final View itemView;

    public DialogConfirmListener(final ProfileFragment fragment, final ContactData.Phone entry, final String text, final View itemView) {
        this.fragment = fragment;
        this.entry = entry;
        this.text = text;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        // The index i is passed through unchanged, so confirmOption decides what each button or
        // item means.
        ProfileFragment.confirmOption(this.fragment, this.entry, this.text, this.itemView, i);
    }
}
