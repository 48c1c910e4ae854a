/*
 * A dialog button listener that, on any click, passes its stored owner, target and activity to
 * DialogHelper.launchShare. The which argument is ignored.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

final class LaunchClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final AvatarRequest target;
    private final DialogHelper owner;

    public LaunchClickListener(DialogHelper owner, AvatarRequest target, Activity fragment) {
        this.owner = owner;
        this.target = target;
        this.activity = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        DialogHelper.launchShare(this.owner, this.target, this.activity);
    }
}
