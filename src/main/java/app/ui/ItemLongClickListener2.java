/*
 * Long-click listener that forwards the adapter view and position to the bound GroupInfoFragment
 * and returns its result, which tells Android whether the long click was consumed.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener2 implements AdapterView.OnItemLongClickListener {
    private final GroupInfoFragment fragment;

    public ItemLongClickListener2(GroupInfoFragment groupInfoFragment) {
        this.fragment = groupInfoFragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int i, long j) {
        return GroupInfoFragment.handleItemLongClick(this.fragment, adapterView, i);
    }
}
