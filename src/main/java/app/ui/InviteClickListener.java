/*
 * Serves two callers, chosen by constructor, and only the field for that constructor is set. Built
 * with a ContactLookupCallback, the dialog handler fills two placeholders in the invite text with
 * reflectively fetched text. It then starts an intent whose data is a decoded prefix plus the
 * query, and finishes the activity. Built with a ContactsInviteFragment, the view handler calls
 * openAddContact.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class InviteClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
  private static int refCount = 0;
  private static int callCount = 1;
  /**
   * Used by decode as the final subtrahend or multiplier for every char.
   */
  private static int charKey = 192;
  /**
   * Set only by the first constructor; the dialog handler reads it.
   */
  private ContactLookupCallback owner;
  
  /**
   * Set only by the second constructor; the view handler reads it.
   */
  private ContactsInviteFragment fragment;

  InviteClickListener(ContactLookupCallback owner) {
    this.owner = owner;
  }

  public InviteClickListener(ContactsInviteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    ContactsInviteFragment.openAddContact(fragment);
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int whichButton) {
    try {
      String msg = owner.activity.getString(R.string.invite_message);
      // Arguments are the reverse flag, base offset, output length and rotation count.
      String firstPlaceholder = decode(false, 302, 11, 4, new char[]{}).intern();
      Object firstState;
      try {
        firstState = ((Class) HiddenClassLoader.load(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      CharSequence firstReplacement;
      try {
        firstReplacement = (CharSequence) ((Class) HiddenClassLoader.load(4, 0, '\u7425')).getMethod("", null).invoke(firstState, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // Replaces every occurrence, not just the first.
      msg = msg.replace(firstPlaceholder, firstReplacement);
      String secondPlaceholder = decode(true, 298, 9, 8, new char[]{}).intern();
      Object secondState;
      try {
        secondState = ((Class) HiddenClassLoader.load(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      CharSequence secondReplacement;
      try {
        secondReplacement = (CharSequence) ((Class) HiddenClassLoader.load(4, 0, '\u7425')).getMethod("", null).invoke(secondState, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      msg = msg.replace(secondPlaceholder, secondReplacement);
      Intent sendIntent = new Intent(decode(true, 287, 26, 4, new char[]{}).intern());
      // The query is appended to the prefix as is before parsing.
      sendIntent.setData(Uri.parse(decode(false, 291, 4, 1, new char[]{}).intern() + owner.query));
      sendIntent.putExtra(decode(false, 300, 8, 7, new char[]{}).intern(), msg);
      owner.activity.startActivity(sendIntent);
      // Finishing after the launch means returning from the started screen skips the add screen.
      owner.activity.finish();
      int next = callCount + 117;
      refCount = next % 128;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }
  
  // Decodes an obfuscated string: shifts each char, rotates the result and optionally reverses it.
  private static String decode(boolean reverse, int base, int length, int rotate, char[] encoded) {
    // refCount does not change inside the loop, so the parity of refCount + 119 picks one branch
    // for all chars. With refCount 0, 119 is odd and each char becomes base + encoded - charKey.
    // Rotation moves the first rotate chars to the end: length 4, rotate 1 turns "abcd" into
    // "bcda". encoded must hold at least length chars.
    char[] decoded = new char[length];
    int pos = 0;
    while (pos < length) {
      int next = refCount + 119;
      callCount = next % 128;
      if (next % 2 == 0) {
        decoded[pos] = (char) (base - encoded[pos]);
        char c = decoded[pos];
        decoded[pos] = (char) (c * charKey);
        pos++;
      } else {
        decoded[pos] = (char) (base + encoded[pos]);
        char c = decoded[pos];
        decoded[pos] = (char) (c - charKey);
        pos++;
      }
    }
    if (rotate > 0) {
      char[] copy = new char[length];
      System.arraycopy(decoded, 0, copy, 0, length);
      System.arraycopy(copy, 0, decoded, length - rotate, rotate);
      System.arraycopy(copy, rotate, decoded, 0, length - rotate);
    }
    if (reverse) {
      char[] reversed = new char[length];
      int index = 0;
      int next = refCount + 23;
      callCount = next % 128;
      while (index < length) {
        int step = refCount + 105;
        callCount = step % 128;
        if (step % 2 == 0) {
          reversed[index] = decoded[length >> index];
          index += 99;
          continue;
        }
        // With refCount + 105 odd, which also stays fixed in the loop, chars are mirrored: "bcda"
        // becomes "adcb".
        reversed[index] = decoded[length - index - 1];
        index++;
      }
      decoded = reversed;
      int after = callCount + 49;
      refCount = after % 128;
    }
    return new String(decoded);
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    // The unchecked cast is erased, so t is thrown unchanged.
    throw (T) t;
  }
}
