/*
 * Callback3 that ignores its result and calls GroupInfoFragment.onLeft on the stored fragment.
 */
package app.ui;

final class CompleteRelay implements Callback3 {
    private final GroupInfoFragment fragment;

    public CompleteRelay(GroupInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object value) {
        GroupInfoFragment.onLeft(fragment);
    }
}
