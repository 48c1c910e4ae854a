/*
 * Click handler that ignores the clicked view and passes the checkbox it was built with to
 * NotificationSettingsFragment.toggleGroup.
 */
package app.ui;

import android.view.View;
import android.widget.CheckBox;

final class FourthOptionListener implements View.OnClickListener {
   private final CheckBox checkBox;

   public FourthOptionListener(CheckBox fourthOption) {
      this.checkBox = fourthOption;
   }

   @Override
   public final void onClick(View view) {
      NotificationSettingsFragment.toggleGroup(this.checkBox);
   }
}
