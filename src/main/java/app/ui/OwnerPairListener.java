/*
 * Receives two Boolean values and forwards them, with a stored view and label, to the group admin
 * fragment so it can show the leave or delete option.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

final
class OwnerPairListener implements PairListener {

    private final GroupAdminFragment owner;
    private final View toggleView;
    private final TextView label;

    public OwnerPairListener(final GroupAdminFragment owner, final View view, final TextView view2) {
        this.owner = owner;
        toggleView = view;
        label = view2;
    }

    @Override
    public final void accept(final Object object, final Object obj) {
        // Both values are cast to Boolean and keep their order: the first argument goes before the
        // second.
        owner.showLeaveOrDelete(toggleView, label, (Boolean) object, (Boolean) obj);
    }

}
