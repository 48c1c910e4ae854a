/*
 * Holds labelled actions for a choice dialog; getLabels returns the labels in list order, so the
 * index a dialog reports, as MenuClickListener2 uses it, points back to the same item.
 */
package app.ui;

import java.util.ArrayList;

public final class ChoiceMenu
{
	public ArrayList<MenuItem2> items = new ArrayList<>();
	
	/**
	 * The array is a snapshot; items added later are not in it.
	 */
	public final CharSequence[] getLabels()
	{
		CharSequence[] ret = new CharSequence[items.size()];
		for (int i = 0; i < items.size(); i++)
		{
			ret[i] = items.get(i).label;
		}

		return ret;
	}

	public interface ItemAction
	{
		void run();
	}

	public final class MenuItem2
	{
		String label;
		ItemAction action;

		public MenuItem2(String label, ItemAction action)
		{
			this.label = label;
			this.action = action;
		}
	}
}
