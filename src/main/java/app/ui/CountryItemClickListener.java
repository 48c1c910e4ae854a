/*
 * Forwards a tap on a list row to CountrySelectFragment.selectCountry with the owning fragment and
 * the row position; the row id is not used.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class CountryItemClickListener implements AdapterView.OnItemClickListener {

	private final CountrySelectFragment owner;
	
	public CountryItemClickListener(CountrySelectFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int pos, long id) {
		CountrySelectFragment.selectCountry(owner, pos);
	}
}
