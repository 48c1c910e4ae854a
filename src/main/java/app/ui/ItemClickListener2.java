/*
 * Item-click listener that forwards the adapter view and the clicked position to the bound
 * GroupInfoFragment; the clicked row view and the item id are not passed on.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener2 implements AdapterView.OnItemClickListener {
    private final GroupInfoFragment fragment;

    public ItemClickListener2(GroupInfoFragment groupInfoFragment) {
        this.fragment = groupInfoFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        GroupInfoFragment.handleItemClick(this.fragment, adapterView, i);
    }
}
