/*
 * Applies a newly loaded blocked list to the fragment's screen. It switches between the list and
 * the empty message, then reconciles adapter.items with the new list by key. Missing entries are
 * removed and new ones appended, with one notification per change. Surviving entries keep their
 * current order, and new ones go at the end rather than at their place in the loaded list.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

final class ListSyncRunnable implements Runnable {

    private BlockedListCallback callback;
    private List items;

    ListSyncRunnable(BlockedListCallback callback, List items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final void run() {
        // An empty list shows emptyView with blocked_empty_list, replacing the loading text set
        // when the fragment was created.
        if (this.items.size() > 0) {
            ViewUtils.hide(this.callback.fragment.emptyView, true);
            ViewUtils.show(this.callback.fragment.listView, true);
        } else {
            ViewUtils.hide(this.callback.fragment.listView, true);
            ViewUtils.show(this.callback.fragment.emptyView, true);
            this.callback.fragment.emptyView.setText(R.string.blocked_empty_list);
        }

        BlockedUsersAdapter adapter = this.callback.fragment.adapter;
        List newList = this.items;

        // drop entries that are no longer present, then append the new ones
        List oldList = new ArrayList<>(adapter.items);
        // Iterating backwards over a snapshot keeps i equal to the item's current position in
        // adapter.items, because removals at higher indices don't shift lower ones. For old
        // [A,B,C] and new [A,C], only i=1 is removed and notified.
        for (int i = oldList.size() - 1; i >= 0; i--) {
            BlockedEntry existingItem = (BlockedEntry) oldList.get(i);
            boolean found = false;
            for (BlockedEntry newItem : (List<BlockedEntry>) newList) {
                // Entries match when their keys are equal under ==.
                if (newItem.key == existingItem.key) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                adapter.items.remove(existingItem);
                adapter.notifyItemRangeRemoved(i, 1);
            }
        }
        // A fresh snapshot after the removals means the insert pass compares against surviving
        // entries only.
        oldList = new ArrayList<>(adapter.items);
        for (BlockedEntry newItem : (List<BlockedEntry>) newList) {
            boolean found = false;
            for (BlockedEntry existingItem : (List<BlockedEntry>) oldList) {
                if (newItem.key == existingItem.key) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                adapter.items.add(newItem);
                // The appended item is always last, so its position is size-1.
                int position = adapter.items.size() - 1;
                adapter.notifyItemRangeInserted(position, 1);
            }
        }
    }
}
