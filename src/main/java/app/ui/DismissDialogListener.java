/*
 * Dismisses the dialog on any button press; the single INSTANCE is reused wherever this listener
 * is set.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener{
	public static final DismissDialogListener INSTANCE = new DismissDialogListener();

	public DismissDialogListener(){
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
