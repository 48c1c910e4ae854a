/*
 * Base RecyclerView adapter over a paged data source. It registers a ListUpdateApplier so source
 * changes arrive as item notifications, serves rows from the source's current list or, mid-update,
 * from the change set being applied, and starts page loads when binding nears either end. Items
 * supply stable ids; subclasses only bind rows.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PagedListAdapter<V extends Item & Identifiable, T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
	public DataSource<V> pagedList;
	public ListDataHolder.Callback<V> listCallback;
	protected ChangeSet<V> pendingChanges = null;

	/**
	 * Registers the change callback before the full refresh, so no update from the source is
	 * missed afterwards.
	 */
	private PagedListAdapter(DataSource<V> dataSource, byte unused) {
		pagedList = dataSource;
		setHasStableIds(true);
		listCallback = new ListUpdateApplier<>(this);
		pagedList.register(listCallback);
		notifyDataSetChanged();
	}

	public PagedListAdapter(DataSource<V> pagedList) {
		this(pagedList, (byte) 0);
	}

	@Override
	public final int getItemCount() {
		// Same source choice as getItem, keeping count and items consistent during an update.
		return pendingChanges != null ? pendingChanges.items.size() : pagedList.lists[pagedList.currentIndex].size();
	}

	private V getItem(int position) {
		return pendingChanges != null ? pendingChanges.items.get(position) : pagedList.lists[pagedList.currentIndex].get(position);
	}

	@Override
	public final long getItemId(int position) {
		return getItem(position).getId();
	}

	@Override
	public final void onBindViewHolder(T holder, int position) {
		DataSource<V> pagedList = this.pagedList;
		// Within 20 rows of the end, e.g. positions 80 to 99 of 100; any position qualifies when
		// the list has fewer than 20 rows, and onEnd fires on every such bind once the last page
		// is reached.
		if (position >= pagedList.lists[pagedList.currentIndex].size() - 20) { //near the end of the list
			if (pagedList.keys.atEnd) { //last page reached
				if (pagedList.callback != null) pagedList.callback.onEnd();
			} else if (!pagedList.loadingAfter && pagedList.keys.hasNext()) {
				// Set before the request so later binds start no second forward load until it is
				// cleared; results are tagged with the current generation.
				pagedList.loadingAfter = true;
				// Sessioned sources get the session id as an extra first argument.
				if (pagedList.mode != DataSource.Mode.SESSIONED)
					pagedList.loader.loadAfter(pagedList.keys.nextKey(), new PageResult<>(pagedList,
							pagedList.generation, new AfterLoadCallback<>(pagedList, pagedList.generation)));
				else
					pagedList.loader.loadAfter(pagedList.sessionId, pagedList.keys.nextKey(), new PageResult<>(pagedList,
							pagedList.generation, new AfterLoadCallback<>(pagedList, pagedList.generation)));
			}
		}
		// Positions 0 to 19 start at most one backward load at a time, and only while a previous
		// key exists.
		if (position < 20) { //near the top of the list
			if (!pagedList.loadingBefore && pagedList.keys.hasPrevious()) {
				pagedList.loadingBefore = true;
				if (pagedList.mode != DataSource.Mode.SESSIONED)
					pagedList.loader.loadBefore(pagedList.keys.previousKey(), new PageResult<>(pagedList,
							pagedList.generation, new BeforeLoadCallback<>(pagedList, pagedList.generation)));
				else
					pagedList.loader.loadBefore(pagedList.sessionId, pagedList.keys.previousKey(), new PageResult<>(pagedList,
							pagedList.generation, new BeforeLoadCallback<>(pagedList, pagedList.generation)));
			}
		}
		V item = getItem(position);
		if (pagedList.callback != null) pagedList.callback.onItemBound(item);
		onBindItem(holder, position, item);
	}

	public abstract void onBindItem(T holder, int position, V item);

	/** The adapter the list shows this one through (this one, or a wrapper with header rows): told of changes. */
	public RecyclerView.Adapter<?> recyclerAdapter = this;
}
