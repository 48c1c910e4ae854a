/*
 * Click handler that opens the group type editor on the admin fragment for any clicked view.
 */
package app.ui;

import android.view.View;

final
class OwnerClickListener implements View.OnClickListener {

    private final GroupAdminFragment owner;

    public OwnerClickListener(final GroupAdminFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        owner.openGroupTypeEditor();
    }
}
