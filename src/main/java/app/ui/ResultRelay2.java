/*
 * Casts a Callback3 result to Integer and hands it to GroupInfoFragment.onCountResult with the
 * owner fragment.
 */
package app.ui;

final class ResultRelay2 implements Callback3 {
    private final GroupInfoFragment owner;

    public ResultRelay2(GroupInfoFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onResult(Object result) {
        // A non-Integer result throws ClassCastException.
        Integer value = (Integer) result;
        GroupInfoFragment.onCountResult(owner, value);
    }
}
