/*
 * Result callback bound to one GroupInfoFragment that casts the delivered value to Boolean for the
 * fragment's boolean-change handler; a non-Boolean value fails the cast.
 */
package app.ui;

final class BooleanCallback implements ResultCallback {
    private final GroupInfoFragment fragment;

    public BooleanCallback(GroupInfoFragment groupInfoFragment) {
        this.fragment = groupInfoFragment;
    }

    @Override
    public final void accept(Object obj) {
        GroupInfoFragment.onBooleanChanged(this.fragment, (Boolean) obj);
    }
}
