/*
 * Inflates the help screen, tints its background, dividers, titles and hints with colors from a
 * theme object, and wires three click targets that each build an Intent and start an activity. The
 * Intent strings are produced at click time by one of three private decoders, and the theme object
 * is fetched again by reflection on every themeColors() call. Any Throwable raised while building
 * the view is rethrown unchanged through sneakyThrow, so onCreateView declares no checked
 * exceptions.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class HelpFragment extends ProgressFragment {

  // data for decoding the obfuscated strings used by the click handlers
  private static int[] FAQ_KEY = {};
  private static int FEEDBACK_SHIFT = 29;
  private static char[] ABOUT_CHARS = {};
  private static long ABOUT_KEY = -2536163321321362908L;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    try {
      // Passing false for attachToRoot leaves adding the returned view to container to the
      // fragment framework.
      View v = inflater.inflate(R.layout.help_main, container, false);
      v.setBackgroundColor(themeColors().dividerColor);

      // get all the dividers and set them to the theme color
      v.findViewById(R.id.divider1).setBackgroundColor(themeColors().bubbleShadow);
      v.findViewById(R.id.divider2).setBackgroundColor(themeColors().bubbleShadow);
      v.findViewById(R.id.divider3).setBackgroundColor(themeColors().bubbleShadow);

      // get all titles and hints and set them to the theme colors
      ((TextView) v.findViewById(R.id.help_about_title)).setTextColor(themeColors().bubbleInset);
      ((TextView) v.findViewById(R.id.help_faq_title)).setTextColor(themeColors().bubbleInset);
      ((TextView) v.findViewById(R.id.help_feedback_title)).setTextColor(themeColors().bubbleInset);
      ((TextView) v.findViewById(R.id.help_version_title)).setTextColor(themeColors().bubbleGlow);
      ((TextView) v.findViewById(R.id.help_about_hint)).setTextColor(themeColors().bubbleGlow);
      ((TextView) v.findViewById(R.id.help_faq_hint)).setTextColor(themeColors().bubbleGlow);
      ((TextView) v.findViewById(R.id.help_feedback_hint)).setTextColor(themeColors().bubbleGlow);
      ((TextView) v.findViewById(R.id.version)).setTextColor(themeColors().bubbleGlow);

      // Inside the anonymous listeners `this` is the listener, so the fragment is captured here
      // for startActivity and getString.
      final HelpFragment fragment = this;

      v.findViewById(R.id.openFaq).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Both the action and the data URI are rebuilt on every click rather than cached.
          fragment.startActivity(new Intent(decodeFaqString(26, new int[]{}).intern())
              .setData(Uri.parse(decodeFaqString(15, new int[]{}).intern())));
        }
      });

      v.findViewById(R.id.giveFeedback).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Uri.encode keeps spaces and reserved characters of the localized subject from breaking
          // the URI.
          Uri uri = Uri.parse(
              decodeFeedbackString(false, 130, 32, 7, new char[]{}).intern()
                  + Uri.encode(fragment.getString(R.string.help_email_subject)));

          Intent myIntent = new Intent(decodeFeedbackString(false, 123, 28, 16, new char[]{}).intern());
          myIntent.setData(uri);

          // A chooser lets the user pick the handling app, titled by help_email_title.
          fragment.startActivity(Intent
              .createChooser(
                  myIntent,
                  fragment.getString(R.string.help_email_title)));
        }
      });

      v.findViewById(R.id.about).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Both strings index one ABOUT_CHARS table, the action at 0..25 and the URI at 26..40,
          // so the table needs at least 41 chars.
          fragment.startActivity(new Intent(decodeAboutString(0, 26, '\0').intern())
              .setData(Uri.parse(decodeAboutString(26, 15, '\0').intern())));
        }
      });

      return v;
    } catch (Throwable thrown) {
      // sneakyThrow never returns; this throw only satisfies the compiler that the method ends
      // here.
      throw sneakyThrow(thrown);
    }
  }

  // looks up the theme colors through reflection, unwrapping the cause of a failed invocation
  private static ThemeColors themeColors() throws Throwable {
    Object instance;
    try {
      // A null receiver means the looked-up method must be static; its result is the instance
      // whose field is read below.
      instance = ((Class<?>) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
    } catch (Throwable e) {
      Throwable cause = e.getCause();
      if (cause != null) {
        throw cause;
      }
      throw e;
    }
    return (ThemeColors) ((Class<?>) ClassLookup.find(4, 0, '\u7425')).getField("").get(instance);
  }

  private static String decodeFaqString(int length, int[] data) {
    char[] block = new char[4];
    // Each int packs two chars, high 16 bits first, and two ints fill one four-char block, so data
    // must have even length.
    char[] chars = new char[data.length << 1];
    // Cloning keeps any change process makes to its key array off the static FAQ_KEY.
    int[] key = FAQ_KEY.clone();
    for (int i = 0; i < data.length; i += 2) {
      block[0] = (char) (data[i] >> 16);
      block[1] = (char) data[i];
      block[2] = (char) (data[i + 1] >> 16);
      block[3] = (char) data[i + 1];
      BlockCipher.process(block, key, false);
      chars[i << 1] = block[0];
      chars[(i << 1) + 1] = block[1];
      chars[(i << 1) + 2] = block[2];
      chars[(i << 1) + 3] = block[3];
    }
    // length trims trailing block padding, e.g. 8 ints give 16 chars and length 15 drops the last.
    return new String(chars, 0, length);
  }

  private static String decodeFeedbackString(boolean reverse, int offset, int length, int rotation, char[] data) {
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      // char arithmetic wraps modulo 65536, so offset plus data may overflow and then come back
      // down.
      chars[i] = (char) (offset + data[i]);
      chars[i] -= FEEDBACK_SHIFT;
    }
    if (rotation > 0) {
      char[] copy = new char[length];
      System.arraycopy(chars, 0, copy, 0, length);
      // Rotates left by rotation, e.g. "abcde" with rotation 2 becomes "cdeab"; rotation must not
      // exceed length.
      System.arraycopy(copy, 0, chars, length - rotation, rotation);
      System.arraycopy(copy, rotation, chars, 0, length - rotation);
    }
    // Reversal runs after rotation, so the two steps do not commute.
    if (reverse) {
      char[] reversed = new char[length];
      for (int i = 0; i < length; i++) {
        reversed[i] = chars[length - i - 1];
      }
      chars = reversed;
    }
    return new String(chars);
  }

  private static String decodeAboutString(int offset, int length, char mask) {
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      // Multiplication binds before XOR; the long result is cut to its low 16 bits, and a '\0'
      // mask changes nothing.
      chars[i] = (char) (int) (ABOUT_CHARS[offset + i] ^ i * ABOUT_KEY ^ mask);
    }
    return new String(chars);
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so no check happens and a checked Throwable escapes undeclared; the
    // RuntimeException return type lets callers write throw.
    throw (T) thrown;
  }
}
