/*
 * Adapts a two-argument callback to ContactsInviteFragment.updatePlaceholders by casting both
 * arguments to Boolean and passing them with the held fragment; a non-Boolean argument throws
 * ClassCastException.
 */
package app.ui;

final class BooleanPairListener implements PairCallback {
   private final ContactsInviteFragment owner;

   public BooleanPairListener(ContactsInviteFragment fragment) {
      this.owner = fragment;
   }

   @Override
   public final void accept(Object first, Object second) {
      ContactsInviteFragment.updatePlaceholders(this.owner, (Boolean) first, (Boolean) second);
   }
}
