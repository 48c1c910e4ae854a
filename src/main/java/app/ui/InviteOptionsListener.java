/*
 * Handles the SMS-or-email dialog that opens when the selection holds both phone and email
 * recipients. It keeps both prepared recipient strings and the message, and passes the chosen pair
 * back to the fragment.
 */
package app.ui;

import android.content.DialogInterface;

final class InviteOptionsListener implements DialogInterface.OnClickListener {
  private InviteFragment owner;
  private String phoneIds;
  private String emailIds;
  private String inviteMessage;

  InviteOptionsListener(
      InviteFragment ownerFragment,
      String phoneIds,
      String inviteMessage,
      String emailIds) {
    this.owner = ownerFragment;
    this.phoneIds = phoneIds;
    this.inviteMessage = inviteMessage;
    this.emailIds = emailIds;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Index 0 sends by SMS, and any other index shares by email. The dialog is dismissed after
    // either.
    if (which == 0) {
      owner.sendSmsInvite(phoneIds, inviteMessage);
    } else {
      owner.shareInvite(emailIds, inviteMessage);
    }
    dialog.dismiss();
  }
}
