package app.ui;

import android.view.View;
import android.widget.CheckBox;

final class SecondOptionListener implements View.OnClickListener {
   private final CheckBox checkBox;

   public SecondOptionListener(CheckBox secondOption) {
      this.checkBox = secondOption;
   }

   @Override
   public final void onClick(View view) {
      NotificationSettingsFragment.toggleTitles(this.checkBox);
   }
}
