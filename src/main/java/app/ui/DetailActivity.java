/*
 * Starts a screen that hosts the members fragment for one chat. The chat id comes from an int
 * intent extra whose key is decoded at runtime by decodeString. The two static counters are
 * updated as a side effect of onCreate and of the decoder; each update keeps them within 0..127
 * through the % 128. The decoder reads a static character table and static flags, so its output
 * depends on those fields as they are initialised.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

public class DetailActivity extends BaseActivity2 {

    private static int counter = 0;
    private static int mirror = 1;

    @Override
    public void onCreate(Bundle b) {
        int step = counter + 117;
        mirror = step % 128;

        super.onCreate(b);

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the fragment it already holds, so adding again would stack a second copy.
        if (b == null) {
            Intent intent = getIntent();
            // A missing extra yields 0, so the fragment is then created with chat id 0.
            int chatId = intent.getIntExtra(decodeString(127, new byte[]{}, null, null)
                    .intern(), 0);

            MembersFragment fragment = MembersFragment.newInstance(chatId);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // replace removes any fragment already in content_frame before adding this one.
            ft.replace(R.id.content_frame, fragment);
            ft.commit();
            step = counter + 67;
            mirror = step % 128;
        }

    }

    private static char[] alphabet = {};
    /**
     * Chooses the decoder branch: when true, the byte array is used and the other arrays are
     * ignored.
     */
    private static boolean decodeBytes = true;
    /**
     * Used only when decodeBytes is false; it picks the char array over the int array.
     */
    private static boolean decodeChars = true;
    /**
     * Subtracted from every looked-up table character to produce the output character.
     */
    private static int charOffset = 297;

    // Decodes an obfuscated string constant by reversed table lookup from one of the index arrays.
    private static String decodeString(final int key, final byte[] bytes, final int[] ints, final char[] chars) {
        final char[] src = alphabet;
        int m = charOffset;
        boolean reverse = decodeBytes;
        if (reverse) {
            final int len = bytes.length;
            final char[] out = new char[len];
            int i = 0;
            while (i < len) {
                int loopStep = mirror + 121;
                counter = loopStep % 128;
                if (loopStep % 2 == 0) {
                    // Input is read from the end, so the output is reversed; the table index is
                    // the input value plus key.
                    out[i] = (char) (src[bytes[len - 1 - i] + key] - m);
                    i++;
                } else {
                    out[i] = (char) (src[bytes[len * 0 - i] << key] >>> m);
                    i += 87;
                }
            }
            return new String(out);
        }
        if (decodeChars) {
            final int len = chars.length;
            final char[] out = new char[len];
            int charStep = mirror + 17;
            counter = charStep % 128;
            for (int i = 0; i < len; i++) {
                // Here key is subtracted from the input value to form the index, the reverse of
                // the byte branch's addition.
                out[i] = (char) (src[chars[len - 1 - i] - key] - m);
            }
            return new String(out);
        } else {
            final int len = ints.length;
            final char[] out = new char[len];
            int j = 0;
            while (j < len) {
                out[j] = (char) (src[ints[len - 1 - j] - key] - m);
                j++;
            }
            return new String(out);
        }
    }

}
