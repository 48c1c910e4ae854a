package app.ui;

final
class SortEventListener implements Callback3 {

    private final GroupListAdapter owner;

    public SortEventListener(final GroupListAdapter this$0) {
        this.owner = this$0;
    }

    @Override
    public final void onEvent(final Object obj) {
        GroupListAdapter.access$1400(owner, (UpdateModels.UpdateInfo) obj);
    }

}
