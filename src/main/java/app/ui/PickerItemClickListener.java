/*
 * Handles list item clicks by opening the profile of the member at the clicked position in the
 * members fragment.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final
class PickerItemClickListener implements AdapterView.OnItemClickListener {

    private final MembersFragment owner;

    public PickerItemClickListener(final MembersFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int n, final long n2) {
        // Only the adapter view and position are passed on; the clicked view and row id are not
        // used.
        MembersFragment.openMemberProfile(owner, adapterView, n);
    }

}
