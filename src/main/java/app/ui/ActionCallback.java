/*
 * Result callback bound to one GroupInfoFragment that ignores the delivered value and calls the
 * fragment's action-result handler.
 */
package app.ui;

final class ActionCallback implements ResultCallback {
    private final GroupInfoFragment fragment;

    public ActionCallback(GroupInfoFragment groupInfoFragment) {
        this.fragment = groupInfoFragment;
    }

    @Override
    public final void accept(Object obj) {
        GroupInfoFragment.onActionResult(this.fragment);
    }
}
