/*
 * Forwards every click to NotificationSettingsFragment.toggleConversationTones, passing the check
 * box captured at construction rather than the clicked view.
 */
package app.ui;

import android.view.View;
import android.widget.CheckBox;

final class CheckBoxClickListener implements View.OnClickListener {
    private final CheckBox box;

    public CheckBoxClickListener (CheckBox box) {
        this.box = box;
    }

    @Override
    public final void onClick(View view) {
        NotificationSettingsFragment.toggleConversationTones(box);
    }
}
