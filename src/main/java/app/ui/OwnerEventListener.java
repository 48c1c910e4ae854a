package app.ui;

final
class OwnerEventListener implements Callback3 {

    private final GroupAdminFragment owner;

    public OwnerEventListener(final GroupAdminFragment this$0) {
        this.owner = this$0;
    }

    @Override
    public final void onResult(final Object obj) {
        owner.showUnableToDelete();
    }
}
