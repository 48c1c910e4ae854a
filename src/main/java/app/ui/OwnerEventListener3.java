/*
 * Callback that returns the group admin fragment to its root screen, ignoring the result value.
 */
package app.ui;

final
class OwnerEventListener3 implements Callback3 {

    private final GroupAdminFragment owner;

    public OwnerEventListener3(final GroupAdminFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(final Object obj) {
        owner.returnToRoot();
    }
}
