/*
 * Dialog button listener that ignores which button was pressed and asks the captured
 * PermissionRequest to request permissions for the captured option item.
 */
package app.ui;

import android.content.DialogInterface;

final class DialogClickHandler implements DialogInterface.OnClickListener {
    private final PermissionHelper.PermissionRequest request;
    private final OptionList.OptionItem option;

    public DialogClickHandler(PermissionHelper.PermissionRequest permissionRequest, OptionList.OptionItem optionItem) {
        this.request = permissionRequest;
        this.option = optionItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.request.requestPermissions(this.option);
    }
}
