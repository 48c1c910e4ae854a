/*
 * Dialog button listener that passes its stored owner and target to
 * SettingsDialogOwner.access$1400 on any click, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

final class ConfirmClickListener4 implements DialogInterface.OnClickListener {
    private final SettingsDialogOwner owner;
    private final DialogTarget target;

    public ConfirmClickListener4(SettingsDialogOwner owner, DialogTarget target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsDialogOwner.access$1400(owner, target);
    }
}
