/*
 * Long-press handler bound to one contact entry and its row view; it calls
 * ProfileFragment.onLongPressEntry and returns its result, which tells Android whether the long
 * click was consumed.
 */
package app.ui;

import android.view.View;

/**
 * A OnLongClickListener wrapper.
 */
final class ItemLongClickListener3 implements View.OnLongClickListener {
    private final ProfileFragment fragment;
    private final ContactModel.ContactEntry entry;
    private final View itemView;

    public ItemLongClickListener3(final ProfileFragment fragment, final ContactModel.ContactEntry entry, final View itemView) {
        this.fragment = fragment;
        this.entry = entry;
        this.itemView = itemView;
    }

    @Override
    public final boolean onLongClick(final View view) {
        return ProfileFragment.onLongPressEntry(this.fragment, this.entry, this.itemView);
    }
}
