/*
 * Hides the soft keyboard for a view, either at once through the input method manager or by
 * posting a HideKeyboardTask on the view twice. The direct path and the task both reach the
 * manager through a service name produced by a decode method, and both use this object's context.
 * The counters here are package-visible, and each method steps them as the other counter plus an
 * odd constant, modulo 128.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardHelper {
    // Flow counters: evenCounter always stays even and oddCounter always stays odd.
    static int evenCounter = 0;
    static int oddCounter = 1;
    /**
     * Both flags start true and nothing here reassigns them, so decode takes the byte path.
     */
    private static boolean useByteTable = true;
    private static int charOffset = 75;
    private static boolean useCharTable = true;
    private static char[] charTable = {};
    /**
     * Created once per helper, so removeCallbacks can cancel exactly the instance that was posted.
     */
    private Runnable hideKeyboardRunnable = new HideKeyboardTask(this);
    Context context;

    public KeyboardHelper(Context context) {
        this.context = context;
    }

    /**
     * When show is false the keyboard is hidden right away; when it is true the hide task is
     * posted now and again after 100 ms.
     */
    public final void hideKeyboard(View view, boolean show) {
        if (!show) {
            // Cancels any pending posts from an earlier true call before hiding directly.
            view.removeCallbacks(this.hideKeyboardRunnable);
            InputMethodManager manager = (InputMethodManager) this.context.getSystemService(decode(127, new byte[]{}, null, null).intern());
            if (manager != null) {
                int step = oddCounter + 89;
                evenCounter = step % 128;
                // Flags value 0 asks for no special hide conditions.
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            return;
        }
        view.post(this.hideKeyboardRunnable);
        // The same runnable is queued twice, so run executes twice unless a later false call
        // removes both.
        view.postDelayed(this.hideKeyboardRunnable, 100L);
        // oddCounter is odd, so step (odd + 105) is even and the branch below is skipped; e.g. 1 +
        // 105 = 106 gives evenCounter 106.
        int step = oddCounter + 105;
        evenCounter = step % 128;
        if (step % 2 != 0) {
            // Never reached while the counters keep their parity; throws a NullPointerException
            int length = ((Object[]) null).length;
        }
    }

    // Decodes a string by looking up the reversed input in the char table.
    private static String decode(int shift, byte[] bytes, int[] ints, char[] chars) {
        char[] table = charTable;
        int offset = charOffset;
        if (useByteTable) {
            int step = evenCounter + 101;
            oddCounter = step % 128;
            int length = bytes.length;
            char[] result = new char[length];
            // step is evenCounter + 101 and therefore odd, so index starts at 0 and every output
            // slot is filled.
            int index = step % 2 == 0 ? 1 : 0;
            while (index < length) {
                int next = evenCounter + 69;
                oddCounter = next % 128;
                // Slot i takes bytes[length − 1 − i] plus shift as the table index, minus offset;
                // e.g. with length 2, slot 0 is filled from bytes[1].
                result[index] = (char) (table[bytes[length - 1 - index] + shift] - offset);
                index++;
            }
            return new String(result);
        }
        if (useCharTable) {
            int step = oddCounter + 21;
            evenCounter = step % 128;
            int length = chars.length;
            char[] result = new char[length];
            int index = 0;
            while (index < length) {
                // next is oddCounter + 7, which is even, so each pass takes the else branch.
                int next = oddCounter + 7;
                evenCounter = next % 128;
                if (next % 2 != 0) {
                    result[index] = (char) (table[chars[length + 1 + index] % shift] * offset);
                    index += 33;
                } else {
                    // Same reversed lookup as the byte path, but subtracting shift.
                    result[index] = (char) (table[chars[length - 1 - index] - shift] - offset);
                    index++;
                }
            }
            return new String(result);
        }
        // Reached only when both flags are false.
        int length = ints.length;
        char[] result = new char[length];
        int step = oddCounter + 39;
        evenCounter = step % 128;
        for (int index = 0; index < length; index++) {
            result[index] = (char) (table[ints[length - 1 - index] - shift] - offset);
        }
        return new String(result);
    }
}
