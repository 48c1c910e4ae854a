/*
 * Handles the result of the contact search started by AddContactActivity. An empty BlockedUser
 * array opens a dialog that inserts the query into the invite text and wires its positive button
 * to InviteClickListener with this callback. A non-empty array runs a second request for the first
 * user's component, and InviteResultCallback finishes the flow. Errors from the search only
 * advance static counters.
 */
package app.ui;

import android.app.AlertDialog;

final class ContactLookupCallback implements AsyncHelper.ResultCallback {
  /**
   * Static, so shared by every instance; each update takes % 128, keeping values in 0 to 127.
   */
  private static int currByte = 0;
  private static int cryptOp = 1;
  final AddContactActivity activity;
  final String query;
  
  /**
   * These four chars go to StringCipher.decode in the order ZETA, GAMA, TAU, EPSILON for every
   * pair.
   */
  private static char GAMA = 0x3d3a;
  private static char TAU = 0xb149;
  
  private static char EPSILON = 0x97b1;
  private static char ZETA = 0xd231;
  
  ContactLookupCallback(AddContactActivity activity, String query) {
    this.activity = activity;
    this.query = query;
  }
  
  @Override
  public final void onSuccess(Object result) {
    try {
      int next = cryptOp + 91;
      currByte = next % 128;
      
      // A result that is not a BlockedUser array fails this cast; a null result passes the cast
      // but fails at length.
      final BlockedUser[] users = (BlockedUser[]) result;
      if (users.length == 0) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String s1 = activity.getString(R.string.alert_invite_text);
    
        // String.replace substitutes every occurrence, so a text with the placeholder twice shows
        // the query twice.
        s1 = s1.replace(STRING(new char[]{}).intern(), query);
        
        String s2 = STRING(new char[]{}).intern();
        Object appState;
        try {
          appState = ((Class) HiddenClassLoader.load(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        CharSequence replacement;
        try {
          replacement = (CharSequence) ((Class) HiddenClassLoader.load(4, 0, '\u7425')).getMethod("", null).invoke(appState, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        
        // The negative button has no listener and only dismisses; touching outside also cancels.
        builder.setMessage(s1.replace(s2, replacement))
            .setPositiveButton(R.string.alert_invite_yes, new InviteClickListener(this))
            .setNegativeButton(R.string.dialog_cancel, null)
            .show()
            .setCanceledOnTouchOutside(true);
        
        next = currByte + 81;
        cryptOp = next % 128;
        // Returning here keeps the empty case from reaching users[0] below.
        return;
      }
      Object appState;
      try {
        appState = ((Class) HiddenClassLoader.load(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      AccountSession session;
      try {
        session = (AccountSession) ((Class) HiddenClassLoader.load(4, 0, '\u7425')).getMethod("", null).invoke(appState, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // Only the first match is used; users is known to be non-empty here.
      activity.runWithProgress(session.getComponent(users[0].userId), R.string.progress_common, new InviteResultCallback(this, users));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }
  
  // Decodes an obfuscated string two chars at a time; the first decoded char holds the length.
  private static String STRING(char[] encoded) {
    // Works on pairs, so encoded needs an even length. The first decoded char gives the result
    // length: a decoded array of 6 chars whose first char is 3 yields the chars at indexes 1 to 3.
    int next = currByte + 63;
    cryptOp = next % 128;
    
    char[] decoded = new char[encoded.length];
    int pos = 0;
    char[] pair = new char[2];
    
    while (pos < encoded.length) {
      pair[0] = encoded[pos];
      pair[1] = encoded[pos + 1];
      StringCipher.decode(pair, ZETA, GAMA, TAU, EPSILON);
        
      decoded[pos] = pair[0];
      decoded[pos + 1] = pair[1];
      pos = pos + 2;
    
      next = currByte + 75;
      cryptOp = next % 128;
    }
    
    char length = decoded[0];
    String result = new String(decoded, 1, length);
    return result;
  }
  
  @Override
  public final void onError(Exception exception) {
    // No dialog or message appears on failure; the activity stays open with its query.
    int next = currByte + 5;
    cryptOp = next % 128;
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
