/*
 * Activity base that, when DeviceChecks.shouldPatchMenu() holds, overwrites a boolean field of
 * ViewConfiguration through reflection in onCreate and takes over the menu key. A menu press is
 * swallowed in onKeyDown, and the release opens the options menu in onKeyUp. Static counters
 * shared by every instance are advanced on each call, and their parity selects between branches
 * that otherwise do much the same thing. The field name and warning texts are produced at runtime
 * by decodeString.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Field;

public abstract class MenuKeyActivity extends BaseActivity3 {
    // Counters driving the obfuscated control flow.
    private static int flowIndex = 0;
    private static int flowSeed = 1;
    /**
     * XORed into every decoded character; the cast to char keeps only its low 16 bits.
     */
    private static long decodeKey = -4491550219854661557L;

    /**
     * Tag for the warnings logged when the reflective write in onCreate fails.
     */
    private static final String TAG = MenuKeyActivity.class.getSimpleName();

    static {
        // Runs once at class load; every counter update takes the value modulo 128, so both
        // counters stay within 0 to 127.
        int i = flowSeed + 35;
        flowIndex = i % 128;
        if (i % 2 != 0) {
            int i1 = 0 / 0;
        }
    }

    /**
     * The patch is applied before super.onCreate runs, and super.onCreate is reached on both the
     * patched and unpatched paths because reflection failures are caught and only logged.
     */
    @Override
    public void onCreate(Bundle bundle) {
        int i = flowSeed + 53;
        flowIndex = i % 128;
        boolean shouldPatch;
        if ((i % 2) != 0) {
            shouldPatch = DeviceChecks.shouldPatchMenu();
            int i2 = 90 / 0;
        } else {
            shouldPatch = DeviceChecks.shouldPatchMenu();
        }
        if (shouldPatch) {
            try {
                ViewConfiguration viewConfiguration = ViewConfiguration.get(this);
                // The decoding shift comes from one character of a string resource, lowered by 32,
                // so the resolved field name depends on that resource's text.
                char c = (char) (getResources().getString(2131755371).substring(60, 61).codePointAt(0) - 32);
                Field declaredField = ViewConfiguration.class.getDeclaredField(decodeString(new char[]{}, new char[]{}, 0, c, new char[]{}).intern());
                // getDeclaredField throws rather than returning null, so a missing field is
                // handled by the NoSuchFieldException branch below.
                if (declaredField != null) {
                    int i3 = flowIndex + 99;
                    flowSeed = i3 % 128;
                    // Counter parity decides whether false or true is written; setAccessible lets
                    // the write reach a field declared on the framework class whatever its
                    // visibility.
                    if (i3 % 2 != 0) {
                        declaredField.setAccessible(true);
                        declaredField.setBoolean(viewConfiguration, false);
                    } else {
                        declaredField.setAccessible(true);
                        declaredField.setBoolean(viewConfiguration, true);
                    }
                }
            } catch (IllegalAccessException unused) {
                Log.w(TAG, decodeString(new char[]{}, new char[]{}, 0, (char) (getApplicationInfo().targetSdkVersion + 15636), new char[]{}).intern());
            } catch (NoSuchFieldException unused2) {
                Log.w(TAG, decodeString(new char[]{}, new char[]{}, 0, (char) (getApplicationInfo().targetSdkVersion + 15636), new char[]{}).intern());
            }
        }
        super.onCreate(bundle);
    }

    /**
     * Only advances the shared counters around the base call; resume behaviour itself is the base
     * class's.
     */
    @Override
    public void onResume() {
        flowIndex = (flowSeed + 37) % 128;
        super.onResume();
        flowSeed = (flowIndex + 109) % 128;
    }

    /**
     * Returns true, without consulting the base class, when the key code matches and the patch
     * applies; the code compared is 82 or 70 depending on counter parity. Every other key goes to
     * super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        int i2 = flowSeed + 37;
        flowIndex = i2 % 128;
        if (i2 % 2 != 0 ? i == 70 : i == 82) {
            int i3 = flowSeed + 53;
            flowIndex = i3 % 128;
            if (i3 % 2 == 0) {
                if (DeviceChecks.shouldPatchMenu()) {
                    return true;
                }
            } else {
                boolean shouldPatch = DeviceChecks.shouldPatchMenu();
                int i4 = 56 / 0;
                if (shouldPatch) {
                    return true;
                }
            }
        }
        if (!super.onKeyDown(i, keyEvent)) {
            flowSeed = (flowIndex + 101) % 128;
            return false;
        }
        return true;
    }

    /**
     * Pairs with onKeyDown: on release of key code 82 with the patch active, the options menu is
     * opened here and the event consumed; in every other case the base class handles it.
     */
    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        if (i == 82) {
            flowSeed = (flowIndex + 17) % 128;
            if (!DeviceChecks.shouldPatchMenu()) {
                return super.onKeyUp(i, keyEvent);
            }
            flowIndex = (flowSeed + 11) % 128;
            openOptionsMenu();
            flowIndex = (flowSeed + 65) % 128;
            return true;
        }
        return super.onKeyUp(i, keyEvent);
    }

    // Decodes an encrypted string literal.
    private static String decodeString(char[] cArr, char[] cArr2, int i, char c, char[] cArr3) {
        // The key and state arrays are cloned so the caller's arrays are left untouched. key[0] is
        // then perturbed by c and state[2] by i, and each output character is the input character
        // XORed with key[(i2 + 3) % 4], after ArrayMixer.mix has updated both arrays for that
        // position. The output has the same length as cArr2.
        char[] key = (char[]) cArr3.clone();
        char[] state = (char[]) cArr.clone();
        key[0] ^= c;
        state[2] += (char) i;
        int length = cArr2.length;
        char[] result = new char[length];
        for (int i2 = 0; i2 < length; i2++) {
            flowIndex = (flowSeed + 15) % 128;
            ArrayMixer.mix(key, state, i2);
            result[i2] = (char) (cArr2[i2] ^ key[(i2 + 3) % 4] ^ decodeKey);
        }
        String str = new String(result);
        flowSeed = (flowIndex + 83) % 128;
        return str;
    }
}
