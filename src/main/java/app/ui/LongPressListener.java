/*
 * Long-press handler bound to one phone entry and its row view; it calls
 * ProfileFragment.onLongPressPhone and returns its result, which tells Android whether the long
 * click was consumed.
 */
package app.ui;

import android.view.View;

/**
 * A OnLongClickListener wrapper.
 */
final class LongPressListener implements View.OnLongClickListener {
    private final ProfileFragment fragment;
    private final ContactData.Phone entry;
    private final View itemView;

    public LongPressListener(final ProfileFragment fragment, final ContactData.Phone entry, final View itemView) {
        this.fragment = fragment;
        this.entry = entry;
        this.itemView = itemView;
    }

    @Override
    public final boolean onLongClick(final View view) {
        return ProfileFragment.onLongPressPhone(this.fragment, this.entry, this.itemView);
    }
}
