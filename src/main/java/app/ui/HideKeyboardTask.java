/*
 * Runnable that gets the input method manager from the helper's context and, by reflection, calls
 * a method on it with the arguments 0 and null. The service name and the method name both come
 * from decode, which maps each input element through a static char table. KeyboardHelper posts one
 * instance of this task on a view, so run executes from that view's message queue.
 */
package app.ui;

import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class HideKeyboardTask implements Runnable {
    // Flow counters: evenCounter always stays even and oddCounter always stays odd.
    private static int evenCounter = 0;
    private static int oddCounter = 1;
    /**
     * The flags pick which input array decode reads; they start true and nothing in this class
     * changes them, so the byte path is the one used.
     */
    private static boolean useByteTable = true;
    /**
     * Subtracted from every table entry that decode looks up.
     */
    private static int charOffset = 254;
    private static boolean useCharTable = true;
    private static char[] charTable = {};
    /**
     * Owning helper; run reads only its context field.
     */
    private KeyboardHelper helper;

    HideKeyboardTask(KeyboardHelper helper) {
        try {
            this.helper = helper;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public final void run() {
        InputMethodManager manager = (InputMethodManager) this.helper.context.getSystemService(decode(127, new byte[]{}, null, null).intern());
        // A null manager ends the task without doing anything.
        if (manager != null) {
            int step = evenCounter + 115;
            oddCounter = step % 128;
            Method method = null;
            try {
                // The lookup needs a public method taking exactly (int, ResultReceiver); other
                // parameter types make getMethod throw.
                method = manager.getClass().getMethod(decode(127, new byte[]{}, null, null).intern(), Integer.TYPE, ResultReceiver.class);
                int next = evenCounter + 67;
                oddCounter = next % 128;
            } catch (NoSuchMethodException e) {
                // without the method there is nothing to call
            }
            // method stays null when the lookup failed, so the call is skipped instead of failing.
            if (method != null) {
                try {
                    // Passes 0 for the int and null for the ResultReceiver, so no result is
                    // reported back; the checked failures of the call are dropped below.
                    method.invoke(manager, new Object[]{0, null});
                } catch (IllegalAccessException e) {
                    // the reflective call is best effort
                } catch (InvocationTargetException e) {
                    // the reflective call is best effort
                }
            }
        }
    }

    // Decodes a string by looking up the reversed input in the char table.
    private static String decode(int shift, byte[] bytes, int[] ints, char[] chars) {
        char[] table = charTable;
        int offset = charOffset;
        if (useByteTable) {
            int length = bytes.length;
            char[] result = new char[length];
            int index = 0;
            int step = evenCounter + 5;
            oddCounter = step % 128;
            while (index < length) {
                int next = evenCounter + 99;
                oddCounter = next % 128;
                // Bytes are read from last to first, so output slot i takes bytes[length − 1 − i];
                // e.g. with length 3, slot 0 reads bytes[2]. That byte plus shift selects the
                // table entry, which is then reduced by offset.
                result[index] = (char) (table[bytes[length - 1 - index] + shift] - offset);
                index++;
                int after = oddCounter + 99;
                evenCounter = after % 128;
            }
            return new String(result);
        }
        if (useCharTable) {
            int length = chars.length;
            char[] result = new char[length];
            int index = 0;
            while (index < length) {
                // The char path subtracts shift from the char instead of adding it.
                result[index] = (char) (table[chars[length - 1 - index] - shift] - offset);
                index++;
            }
            return new String(result);
        }
        // Reached only when both flags are false; the int path indexes the same way as the char
        // path.
        int length = ints.length;
        char[] result = new char[length];
        for (int index = 0; index < length; index++) {
            result[index] = (char) (table[ints[length - 1 - index] - shift] - offset);
        }
        return new String(result);
    }
}
