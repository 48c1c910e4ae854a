/*
 * Click handler that asks the group admin fragment to confirm leaving or deleting the chat.
 */
package app.ui;

import android.view.View;

final
class OwnerClickListener4 implements View.OnClickListener {

    private final GroupAdminFragment owner;

    public OwnerClickListener4(final GroupAdminFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        owner.confirmLeaveOrDelete();
    }
}
