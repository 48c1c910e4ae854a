/*
 * Click handler that opens the add-members screen of the members fragment using an index fixed at
 * creation.
 */
package app.ui;

import android.view.View;

final
class PickerIndexClickListener implements View.OnClickListener {

    private final MembersFragment owner;

    /**
     * Set once in the constructor, so every click passes the same index.
     */
    private final int index;

    public PickerIndexClickListener(final MembersFragment owner, final int n) {
        this.owner = owner;
        index = n;
    }

    @Override
    public final void onClick(final View view) {
        MembersFragment.openAddMembers(owner, index);
    }

}
