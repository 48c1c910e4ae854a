/*
 * Hosts a GroupAdminFragment in the content frame. The fragment is created only on a fresh start,
 * with no saved state, from an int extra of the launching intent; the extra's key comes from
 * decodeString and the value defaults to 0. onCreate and decodeString both update the class-wide
 * counters sequenceState and sequenceBase, which feed only each other. Any Throwable from onCreate
 * goes through rethrow$, which throws it again unchanged.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

public class GroupActivity extends BaseActivity2 {

    private static int sequenceState = 0;

    private static int sequenceBase = 1;


    private static int decodeKey = 112;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            int i = 2 % 2;
            super.onCreate(savedInstanceState);

            // On recreation the fragment manager restores the earlier fragment, so skipping this
            // block keeps a second fragment from being stacked on top.
            if (savedInstanceState == null) {
                int next = sequenceBase + 5;
                sequenceState = next % 128;
                GroupAdminFragment fragment = GroupAdminFragment.newInstance(getIntent().getIntExtra(decodeString(false, 219, 8, 5, new char[]{}).intern(), 0));
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // replace rather than add, so whatever already sits in content_frame is swapped
                // out.
                transaction.replace(R.id.content_frame, fragment);
                transaction.commit();
            }
            int next = sequenceBase + 23;
            sequenceState = next % 128;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Decodes an obfuscated string constant: shift by offset and key, rotate, optionally reverse.
    private static String decodeString(boolean reverse, int offset, int length, int rotation, char[] data) {
        int i = 2 % 2;
        sequenceBase = (sequenceState + 39) % 128;
        char[] chars = new char[length];
        int index = 0;
        // Each char becomes offset plus the data char minus decodeKey, cut to 16 bits; for example
        // offset 5, data char 120 and key 112 give 13.
        while (index < length) {
            chars[index] = (char) (offset + data[index]);
            char c = chars[index];
            chars[index] = (char) (c - decodeKey);
            index++;
        }
        // Moves the first rotation chars to the end: with length 5 and rotation 2, "abcde" becomes
        // "cdeab". This needs 0 < rotation <= length.
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - rotation, rotation);
            System.arraycopy(copy, rotation, chars, 0, length - rotation);
        }
        // Reversal runs after rotation, so the two steps do not commute.
        if (reverse) {
            char[] reversed = new char[length];
            int position = 0;
            while (position < length) {
                reversed[position] = chars[length - position - 1];
                position++;
                sequenceBase = (sequenceState + 13) % 128;
            }
            chars = reversed;
        }
        return new String(chars);
    }

    /**
     * The unchecked cast lets a checked Throwable pass without a throws clause; the
     * RuntimeException return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }
}
