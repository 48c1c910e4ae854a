/*
 * Callback that shows the admin fragment's unable-to-delete message, ignoring the result value.
 */
package app.ui;

final
class OwnerEventListener implements Callback3 {

    private final GroupAdminFragment owner;

    public OwnerEventListener(final GroupAdminFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(final Object obj) {
        owner.showUnableToDelete();
    }
}
