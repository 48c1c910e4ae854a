package app.ui;

final
class OwnerEventListener3 implements Callback3 {

    private final GroupAdminFragment owner;

    public OwnerEventListener3(final GroupAdminFragment this$0) {
        this.owner = this$0;
    }

    @Override
    public final void onResult(final Object obj) {
        owner.returnToRoot();
    }
}
