/*
 * Wraps another RecyclerView adapter and shows header views before its items and footer views
 * after them. Positions, item ids and view types are split into separate ranges for headers,
 * footers and wrapped items, and each method works out which range a value belongs to. The
 * observer attached to the wrapped adapter passes its change notifications on, shifted by the
 * number of headers. The ranges stay apart only while there are at most 10 headers and 10 footers.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	public List<View> headers = new ArrayList<>();
	public List<View> footers = new ArrayList<>();
	public RecyclerView.Adapter wrappedAdapter;
	private RecyclerView.AdapterDataObserver observer;
	/**
	 * Maps each wrapped adapter class to the base value added to its view types.
	 */
	private Map<Class, Integer> typeOffsets = new HashMap<>();

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// Header types start at Integer.MIN_VALUE; the index is the distance from it.
		if (viewType < Integer.MIN_VALUE + headers.size())
		{
			return new HeaderViewHolder(headers.get(viewType - Integer.MIN_VALUE));
		}
		else if (viewType < -2147483638 + footers.size())
		{
			return new HeaderViewHolder(footers.get(viewType - -2147483638));
		}
		else
		{
			// The class offset is subtracted so the wrapped adapter gets back the type it
			// returned.
			return wrappedAdapter.onCreateViewHolder(parent, viewType - typeOffsets.get(wrappedAdapter.getClass()));
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,int position)
	{
		int headersSize = headers.size();
		// Only wrapped items are bound; header and footer views are fixed.
		if (position >= headersSize && position < headersSize + wrappedAdapter.getItemCount())
		{
			wrappedAdapter.onBindViewHolder(viewHolder, position - headersSize);
		}
	}

	@Override
	public int getItemCount()
	{
		return headers.size() + footers.size() + wrappedAdapter.getItemCount();
	}

	@Override
	public long getItemId(int position)
	{
		int headersSize = headers.size();
		if (position < headersSize)
		{
			// Header ids count up from Long.MIN_VALUE and footer ids count down from
			// Long.MAX_VALUE, so they are unlikely to clash with ids from the wrapped adapter.
			return position + Long.MIN_VALUE;
		}
		else
		{
			int adapterCount = wrappedAdapter.getItemCount();
			if (position < headersSize + adapterCount)
			{
				return wrappedAdapter.getItemId(position - headersSize);
			}
			else
			{
				return Long.MAX_VALUE - (position - headersSize - adapterCount);
			}
		}
	}

	@Override
	public int getItemViewType(int position)
	{
		int headersSize = headers.size();
		if (position < headersSize)
		{
			return Integer.MIN_VALUE + position;
		}
		else
		{
			int adapterCount = wrappedAdapter.getItemCount();
			if (position < headersSize + adapterCount)
			{
				return typeOffsets.get(wrappedAdapter.getClass()) + wrappedAdapter.getItemViewType(position - headersSize);
			}
			else
			{
				return -2147483638 + position - headersSize - adapterCount;
			}
		}
	}

	public HeaderFooterAdapter(RecyclerView.Adapter wrapped)
	{
		final HeaderFooterAdapter self = this;
		// Each notification is shifted by the header count; moves are sent one item at a time
		// because this adapter notifies single moves.
		observer = new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged()
			{
				super.onChanged();
				self.notifyDataSetChanged();
			}

			@Override
			public void onItemRangeChanged(int positionStart, int itemCount)
			{
				super.onItemRangeChanged(positionStart, itemCount);
				self.notifyItemRangeChanged(positionStart + self.headers.size(), itemCount);
			}

			@Override
			public void onItemRangeInserted(int positionStart, int itemCount)
			{
				super.onItemRangeInserted(positionStart, itemCount);
				self.notifyItemRangeInserted(positionStart + self.headers.size(), itemCount);
			}

			@Override
			public void onItemRangeRemoved(int positionStart, int itemCount)
			{
				super.onItemRangeRemoved(positionStart, itemCount);
				self.notifyItemRangeRemoved(positionStart + self.headers.size(), itemCount);
			}

			@Override
			public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount)
			{
				super.onItemRangeMoved(fromPosition, toPosition, itemCount);
				int headersSize = self.headers.size();
				for (int i = 0; i < itemCount; i++)
				{
					self.notifyItemMoved(fromPosition + headersSize + i, toPosition + headersSize + i);
				}
			}
		};
		if (wrappedAdapter != null)
		{
			wrappedAdapter.unregisterAdapterDataObserver(observer);
		}
		wrappedAdapter = wrapped;

		// Each wrapped adapter class gets its own range of view types.
		Class adapterClass = wrappedAdapter.getClass();
		if (!typeOffsets.containsKey(adapterClass))
		{
			// The first class gets MIN_VALUE + 20, and each new class starts 100 higher.
			typeOffsets.put(adapterClass, typeOffsets.size() * 100 - 2147483628);
		}
		wrappedAdapter.registerAdapterDataObserver(observer);
		boolean hasStableIds = wrapped.hasStableIds();
		// Stable ids follow the wrapped adapter; setting them is only allowed while nothing
		// observes this adapter.
		if (hasObservers())
		{
			throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
		}
		else
		{
			setHasStableIds(hasStableIds);
		}

		return;
	}

	static final class HeaderViewHolder extends AbstractViewHolder
	{
		public HeaderViewHolder(View itemView)
		{
			super(wrap(itemView));
		}

		/**
		 * A view can have only one parent, so it is detached first and then wrapped in a
		 * FrameLayout sized to wrap its content (-2).
		 */
		private static FrameLayout wrap(View view)
		{
			if (view.getParent() != null)
			{
				((ViewGroup) view.getParent()).removeView(view);
			}
			FrameLayout wrapper = new FrameLayout(view.getContext());
			wrapper.setLayoutParams(new RecyclerView.LayoutParams(-2, -2));
			wrapper.addView(view);
			return wrapper;
		}

	}
}
