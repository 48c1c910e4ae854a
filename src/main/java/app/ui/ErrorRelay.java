/*
 * Casts a Callback3 result to Exception and passes it to GroupInfoFragment.onLeaveFailed.
 */
package app.ui;

final class ErrorRelay implements Callback3 {
    private final GroupInfoFragment owner;

    public ErrorRelay(GroupInfoFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onResult(Object result) {
        // A non-Exception result throws ClassCastException.
        Exception error = (Exception) result;
        GroupInfoFragment.onLeaveFailed(owner, error);
    }
}
