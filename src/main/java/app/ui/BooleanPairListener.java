package app.ui;

final class BooleanPairListener implements PairCallback {
   private final ContactsInviteFragment owner;

   public BooleanPairListener(ContactsInviteFragment fragment) {
      this.owner = fragment;
   }

   @Override
   public final void onValueChanged(Object first, Object second) {
      ContactsInviteFragment.handleValueChange(this.owner, (Boolean) first, (Boolean) second);
   }
}
