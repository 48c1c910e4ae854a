/*
 * Result callback that casts its value to Boolean and hands it to the bound GroupInfoFragment's
 * flag-change handler; other value types fail the cast.
 */
package app.ui;

final class FlagCallback implements ResultCallback {
    private final GroupInfoFragment fragment;

    public FlagCallback(GroupInfoFragment groupInfoFragment) {
        this.fragment = groupInfoFragment;
    }

    @Override
    public final void accept(Object obj) {
        GroupInfoFragment.onFlagChanged(this.fragment, (Boolean) obj);
    }
}
