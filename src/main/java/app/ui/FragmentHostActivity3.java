/*
 * Activity that, on a fresh start, reads an integer extra from its intent, runs two reflective
 * calls on a class resolved at runtime, and shows a GroupInfoFragment built from that integer in
 * the content frame. When it is recreated with saved state it adds nothing and relies on the
 * fragment the manager restored. Its methods share and update the static counters.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

public class FragmentHostActivity3 extends BaseActivity2 {
    private static int branchCounter = 0;
    private static int branchToggle = 1;
    private static long cipherKey = -8753268334842181267L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            int i = 2 % 2;
            super.onCreate(savedInstanceState);
            // Replacing the fragment again after recreation would discard the one the fragment
            // manager restored.
            if (savedInstanceState == null) {
                // A missing extra gives 0.
                int intExtra = getIntent().getIntExtra(decodeString(new char[]{}).intern(), 0);
                // Reflective calls on a class that is resolved at runtime; invocation errors are unwrapped
                Object instance;
                // The static call's return value is the receiver of the second call, so these two
                // calls must keep this order.
                try {
                    instance = ((Class) ClassDecoder.load(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                } catch (Throwable e) {
                    // Rethrows the invoked method's own exception when the error wraps one.
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        throw e;
                    }
                    throw cause;
                }
                try {
                    ((Class) ClassDecoder.load(4, 0, '\u7425')).getMethod("", null).invoke(instance, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        throw e;
                    }
                    throw cause;
                }
                // commit schedules the replace rather than running it at once.
                GroupInfoFragment fragment = GroupInfoFragment.newInstance(intExtra);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, fragment);
                transaction.commit();
                int i2 = branchCounter + 75;
                branchToggle = i2 % 128;
                if (i2 % 2 == 0) {
                }
                i = 2 % 2;
            }
            int i3 = branchToggle + 75;
            branchCounter = i3 % 128;
            switch (i3 % 2 != 0 ? 1 : 0) {
                case 1:
                    int i4 = 63 / 0;
                    return;
                default:
                    return;
            }
        } catch (Throwable th) {
            // Checked throwables, such as those unwrapped above, leave through rethrow$ without
            // needing a throws clause.
            throw rethrow$(th);
        }
    }

    @Override
    public void onBackPressed() {
        int i = 2 % 2;
        int i2 = branchCounter + 45;
        branchToggle = i2 % 128;
        switch (i2 % 2 == 0 ? 1 : 0) {
            case 0:
                super.onBackPressed();
                return;
            default:
                super.onBackPressed();
                int i3 = 22 / 0;
                return;
        }
    }

    // Decodes an obfuscated string with the class key
    private static String decodeString(char[] cArr) {
        int i = 2 % 2;
        int i2 = branchToggle + 5;
        branchCounter = i2 % 128;
        char[] decoded;
        int i3;
        if (i2 % 2 != 0) {
            decoded = Base64Codec.decode(cipherKey, cArr);
            i3 = 2;
        } else {
            decoded = Base64Codec.decode(cipherKey, cArr);
            i3 = 4;
        }
        while (true) {
            switch (i3 < decoded.length ? 1 : 0) {
                case 0:
                    // Drops the four leading characters, which serve only as mixing input.
                    return new String(decoded, 4, decoded.length - 4);
                default:
                    int i4 = branchToggle + 27;
                    branchCounter = i4 % 128;
                    switch (i4 % 2 != 0 ? 1 : 0) {
                        case 0:
                            int i5 = i3 - 4;
                            // Each character is XORed with the header character at index mod 4 and
                            // with its offset past the header times cipherKey, then cut to 16
                            // bits; at index 5 that means decoded[1] and 1 × cipherKey.
                            decoded[i3] = (char) ((int) ((decoded[i3] ^ decoded[i3 % 4]) ^ (((long) i5) * cipherKey)));
                            i3++;
                            break;
                        default:
                            decoded[i3] = (char) ((int) ((decoded[i3] & decoded[i3 << 3]) % (cipherKey + ((long) (i3 % 5)))));
                            i3 += 115;
                            break;
                    }
            }
        }
    }

    /**
     * Throws th unchecked: the erased cast does nothing at runtime, and the RuntimeException
     * return type lets callers write throw rethrow$(th).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }
}
