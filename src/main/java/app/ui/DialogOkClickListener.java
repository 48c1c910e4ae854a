/*
 * A shared listener that dismisses the dialog whichever button was pressed, so one INSTANCE serves
 * every dialog.
 */
package app.ui;

import android.content.DialogInterface;

final class DialogOkClickListener implements DialogInterface.OnClickListener{
	public static final DialogOkClickListener INSTANCE = new DialogOkClickListener();

	public DialogOkClickListener(){
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
