/*
 * Click handler bound to one contact entry and its row view; a click calls
 * ProfileFragment.removeEntry with the captured fragment, entry and row view, ignoring the clicked
 * view.
 */
package app.ui;

import android.view.View;

/**
 * A OnClickListener wrapper.
 */
final class ItemClickListener3 implements View.OnClickListener {
    private final ProfileFragment fragment;
    private final ContactModel.ContactEntry entry;
    private final View itemView;

    public ItemClickListener3(final ProfileFragment fragment, final ContactModel.ContactEntry entry, final View itemView) {
        this.fragment = fragment;
        this.entry = entry;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(final View view) {
        ProfileFragment.removeEntry(this.fragment, this.entry, this.itemView);
    }
}
