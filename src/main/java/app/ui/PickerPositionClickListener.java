/*
 * Click handler that asks the members fragment to share the invite link, using the position given
 * at construction.
 */
package app.ui;

import android.view.View;

final
class PickerPositionClickListener implements View.OnClickListener {

    private final MembersFragment owner;
    /**
     * Stays fixed for the listener's lifetime, so every click shares for the same position.
     */
    private final int position;

    public PickerPositionClickListener(final MembersFragment owner, final int n) {
        this.owner = owner;
        position = n;
    }

    @Override
    public final void onClick(final View view) {
        MembersFragment.shareInviteLink(owner, position);
    }
}
