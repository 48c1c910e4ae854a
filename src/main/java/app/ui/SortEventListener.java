package app.ui;

final
class SortEventListener implements Callback3 {

    private final GroupListAdapter owner;

    public SortEventListener(final GroupListAdapter this$0) {
        this.owner = this$0;
    }

    @Override
    public final void onResult(final Object obj) {
        GroupListAdapter.onMembersLoaded(owner, (MembersRequest.Result) obj);
    }

}
