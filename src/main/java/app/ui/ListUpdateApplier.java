/*
 * Applies a change set to a paged adapter one operation at a time, in queue order: each operation
 * is first replayed on the set's item list and then reported to the adapter with the matching
 * notification. While this runs, the adapter reads its count and items from that change set.
 */
package app.ui;

final class ListUpdateApplier<V extends Item & Identifiable> implements ListDataHolder.Callback<V> {
	private final PagedListAdapter adapter;

	public ListUpdateApplier(PagedListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void applyChanges(ChangeSet<V> changes) {
		// The adapter reads counts and items from this set until the end, so each notification
		// sees the list as it stands after that step.
		adapter.pendingChanges = changes;
		ChangeOp<V> op;
		while (changes.operations.size() != 0) {
			op = changes.operations.remove(0);
			// apply the operation to the item list
			switch (op.type) {
				case ADD: {
					int i = op.position;
					for (V item : op.items) {
						changes.items.add(i++, item);
					}
					break;
				}
				case UPDATE: {
					V item;
					int i = op.position;
					for (V value : op.items){
						item = value;
						// Replaces in place, e.g. position 2 with two items overwrites indices 2
						// and 3 without changing the size.
						changes.items.remove(i);
						changes.items.add(i++, item);
					}
					break;
				}
				case REMOVE: {
					int i = op.position;
					for (int x = 0; x < op.count; x++) {
						changes.items.remove(i);
					}
					break;
				}
				case MOVE: {
					// The item is taken out first, so toPosition indexes the list without it:
					// moving 0 to 3 in [a,b,c,d,e] gives [b,c,d,a,e].
					V temp = changes.items.remove(op.position);
					changes.items.add(op.toPosition, temp);
					break;
				}
			}
			switch (op.type) {
				case ADD: {
					adapter.notifyItemRangeInserted(op.position, op.count);
					break;
				}
				case UPDATE: {
					adapter.notifyItemRangeChanged(op.position, op.count);
					break;
				}
				case MOVE: {
					adapter.notifyItemMoved(op.position, op.toPosition);
					break;
				}
				case REMOVE: {
					adapter.notifyItemRangeRemoved(op.position, op.count);
					break;
				}
			}
		}
		// Clearing it sends the adapter back to the data source's current list.
		adapter.pendingChanges = null;
	}
}
