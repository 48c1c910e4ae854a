/*
 * Callback that passes a loaded members result to the group list adapter.
 */
package app.ui;

final
class SortEventListener implements Callback3 {

    private final GroupListAdapter owner;

    public SortEventListener(final GroupListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(final Object obj) {
        // A result that is not a MembersRequest.Result throws ClassCastException.
        GroupListAdapter.onMembersLoaded(owner, (MembersRequest.Result) obj);
    }

}
