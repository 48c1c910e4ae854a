/*
 * Ends the flow after the component request, and both outcomes do the same thing: open the item
 * screen for the first found user's id and finish AddContactActivity. The request's result and
 * exception are ignored.
 */
package app.ui;

final class InviteResultCallback implements AsyncHelper.ResultCallback {
  private ContactLookupCallback owner;
  private BlockedUser[] results;
  
  InviteResultCallback(ContactLookupCallback owner, BlockedUser[] results) {
    this.owner = owner;
    this.results = results;
  }
  
  @Override
  public final void onSuccess(Object result) {
    owner.activity.startActivity(IntentFactory.createItemIntent(results[0].userId, owner.activity));
    owner.activity.finish();
  }
  
  @Override
  public final void onError(Exception exception) {
    owner.activity.startActivity(IntentFactory.createItemIntent(results[0].userId, owner.activity));
    owner.activity.finish();
  }
}
