/*
 * Long-click listener that passes the delegate and every argument to MentionListView.access$1400
 * and returns its result, which AdapterView treats as whether the long click was consumed.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class LongClickForwarder implements AdapterView.OnItemLongClickListener
{
	private final AdapterView.OnItemLongClickListener delegate;

	@Override
	public final boolean onItemLongClick(AdapterView parent, View view, int position, long id)
	{
		return MentionListView.access$1400(delegate, parent, view, position, id);
	}

	public LongClickForwarder(AdapterView.OnItemLongClickListener delegate)
	{
		super();
		this.delegate = delegate;
	}
}
