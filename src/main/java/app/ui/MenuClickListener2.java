/*
 * Runs the action of the menu item whose index the dialog reports; an index outside the list makes
 * ArrayList.get throw.
 */
package app.ui;

import android.content.DialogInterface;

public final class MenuClickListener2 implements DialogInterface.OnClickListener
{
	private final ChoiceMenu menu;
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		menu.items.get(which).action.run();
	}

	public MenuClickListener2(ChoiceMenu menu)
	{
		super();
		this.menu = menu;
	}
}
