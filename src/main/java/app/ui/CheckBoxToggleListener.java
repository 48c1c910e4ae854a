/*
 * Forwards each click to NotificationSettingsFragment.toggleSound with the check box and the two
 * views captured at construction, and ignores the clicked view.
 */
package app.ui;

import android.view.View;
import android.widget.CheckBox;

final class CheckBoxToggleListener implements View.OnClickListener {
    private final CheckBox checkBox;
    private final View primaryView;
    private final View secondaryView;

    public CheckBoxToggleListener (CheckBox checkBox, View primaryView, View secondaryView) {
        this.checkBox = checkBox;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    @Override
    public final void onClick(View view) {
        // The arguments go in constructor order: check box, then primary view, then secondary
        // view.
        NotificationSettingsFragment.toggleSound(checkBox, primaryView, secondaryView);
    }
}
