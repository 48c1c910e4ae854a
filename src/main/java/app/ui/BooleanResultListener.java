/*
 * Passes an asynchronous Boolean result to the group admin fragment, together with the two text
 * views it was built with, so the fragment can show the history-sharing state.
 */
package app.ui;

import android.widget.TextView;

final
class BooleanResultListener implements Callback3 {

    private final GroupAdminFragment owner;
    private final TextView firstView;
    private final TextView secondView;

    public BooleanResultListener(final GroupAdminFragment owner, final TextView view, final TextView view2) {
        this.owner = owner;
        firstView = view;
        secondView = view2;
    }

    @Override
    public final void onResult(final Object value) {
        // The cast expects the callback value to be a Boolean; any other type throws
        // ClassCastException.
        owner.showHistorySharing(firstView, secondView, (Boolean) value);
    }

}
