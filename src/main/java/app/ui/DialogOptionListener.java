/*
 * Dialog item handler bound to one contact entry and its row view; each click calls
 * ProfileFragment.chooseOption with them and the chosen index, leaving the meaning of the index to
 * chooseOption.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

/**
 * A OnClickListener wrapper.
 */
final class DialogOptionListener implements DialogInterface.OnClickListener {
    private final ProfileFragment fragment;
    private final ContactModel.ContactEntry entry;
    private final View itemView;

    public DialogOptionListener(final ProfileFragment fragment, final ContactModel.ContactEntry entry, final View itemView) {
        this.fragment = fragment;
        this.entry = entry;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        ProfileFragment.chooseOption(this.fragment, this.entry, this.itemView, i);
    }
}
