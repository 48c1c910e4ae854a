/*
 * Click handler that ignores the clicked view and passes the checkbox it was built with to
 * NotificationSettingsFragment.toggleGroupMentions.
 */
package app.ui;

import android.view.View;
import android.widget.CheckBox;

final class FirstOptionListener implements View.OnClickListener {
   private final CheckBox checkBox;

   public FirstOptionListener(CheckBox firstOption) {
      this.checkBox = firstOption;
   }

   @Override
   public final void onClick(View view) {
      NotificationSettingsFragment.toggleGroupMentions(this.checkBox);
   }
}
