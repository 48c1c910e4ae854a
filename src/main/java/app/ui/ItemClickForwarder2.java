/*
 * Click listener that passes the delegate and every click argument unchanged to
 * MentionListView.access$1300.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickForwarder2 implements AdapterView.OnItemClickListener
{
	private final AdapterView.OnItemClickListener delegate;
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		MentionListView.access$1300(delegate, parent, view, position, id);
	}

	public ItemClickForwarder2(AdapterView.OnItemClickListener delegate)
	{
		super();
		this.delegate = delegate;
	}
}
