/*
 * Dialog button handler that makes the group admin fragment leave or delete the chat.
 */
package app.ui;

import android.content.DialogInterface;

final
class OwnerDialogClickListener implements DialogInterface.OnClickListener {

    private final GroupAdminFragment owner;

    public OwnerDialogClickListener(final GroupAdminFragment owner) {
        this.owner = owner;
    }

    /**
     * The dialog and the button index are ignored, so every button wired to this handler has the
     * same effect.
     */
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        owner.leaveOrDeleteChat();
    }
}
