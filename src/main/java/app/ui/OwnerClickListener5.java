/*
 * Click handler that ignores the clicked view and calls ContactsInviteFragment.shareInvite with
 * the fragment it holds.
 */
package app.ui;

import android.view.View;

final class OwnerClickListener5 implements View.OnClickListener {
   private final ContactsInviteFragment owner;

   public OwnerClickListener5(ContactsInviteFragment fragment) {
      this.owner = fragment;
   }

   @Override
   public final void onClick(View view) {
      ContactsInviteFragment.shareInvite(this.owner);
   }
}
