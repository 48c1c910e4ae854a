/*
 * Click handler that ignores the clicked view and passes the checkbox it was built with to
 * NotificationSettingsFragment.toggleVibration.
 */
package app.ui;

import android.view.View;
import android.widget.CheckBox;

final class ThirdOptionListener implements View.OnClickListener {
   private final CheckBox checkBox;

   public ThirdOptionListener(CheckBox thirdOption) {
      this.checkBox = thirdOption;
   }

   @Override
   public final void onClick(View view) {
      NotificationSettingsFragment.toggleVibration(this.checkBox);
   }
}
