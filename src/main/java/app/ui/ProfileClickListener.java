/*
 * Click handler that ignores the clicked view and calls ProfileFragment.handleSettingClick with
 * the fragment it holds.
 */
package app.ui;

import android.view.View;

final class ProfileClickListener implements View.OnClickListener {
   private final ProfileFragment owner;

   public ProfileClickListener(ProfileFragment fragment) {
      this.owner = fragment;
   }

   @Override
   public final void onClick(View view) {
      ProfileFragment.handleSettingClick(this.owner);
   }
}
