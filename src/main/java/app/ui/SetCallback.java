/*
 * Two-value callback that casts its arguments to a Boolean and a HashSet and passes both to the
 * bound GroupInfoFragment's selection-change handler.
 */
package app.ui;

import java.util.HashSet;

final class SetCallback implements PairCallback {
    private final GroupInfoFragment fragment;

    public SetCallback(GroupInfoFragment groupInfoFragment) {
        this.fragment = groupInfoFragment;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        GroupInfoFragment.onSelectionChanged(this.fragment, (Boolean) obj, (HashSet) obj2);
    }
}
