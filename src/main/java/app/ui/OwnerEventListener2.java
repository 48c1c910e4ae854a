/*
 * Callback that shows the fragment's unable-to-leave message, ignoring the result value it
 * receives.
 */
package app.ui;

final
class OwnerEventListener2 implements Callback3 {

    private final GroupAdminFragment owner;

    public OwnerEventListener2(final GroupAdminFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(final Object obj) {
        owner.showUnableToLeave();
    }
}
