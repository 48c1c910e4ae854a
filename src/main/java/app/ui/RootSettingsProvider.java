/*
 * Implements MessageSource for the RootActivity screen. getSettings and getItem have null as their
 * only return value, and setItems ignores its list. getUri reads a URI from account data reached
 * through reflection: it tries a key built from the request path, then a general key, and falls
 * back to the system default notification sound. getCount reads a textColor field through
 * reflection, and any throwable from these reflective paths is rethrown unchanged through
 * sneakyThrow.
 */
package app.ui;

import android.net.Uri;
import android.provider.Settings;

import com.talnovex.android.sdk.controllers.root.RootActivity;

import java.util.ArrayList;

public class RootSettingsProvider implements MessageSource {
    // Counters driving the obfuscated control flow.
    private static int flowIndex = 0;
    private static int flowSeed = 1;
    /**
     * Multiplied by each character's payload position and XORed in; the char cast keeps the low 16
     * bits.
     */
    private static long decodeKey = -5460364632185182261L;

    @Override
    public BaseFragment2 getSettings() {
        flowIndex = (flowSeed + 17) % 128;
        int i = flowIndex + 15;
        flowSeed = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return null;
    }

    @Override
    public ParcelableFragment getItem(AvatarRequest avatarRequest) {
        int i = flowSeed + 39;
        flowIndex = i % 128;
        if (i % 2 != 0) {
            int i2 = 33 / 0;
        }
        int i3 = flowSeed + 65;
        flowIndex = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 34 / 0;
        }
        return null;
    }

    /**
     * Lookup order: first the decoded prefix plus avatarRequest.path, then a general key without
     * the path. For the general key, a missing value yields
     * Settings.System.DEFAULT_NOTIFICATION_URI, the decoded sentinel yields null, and any other
     * value is parsed as a Uri.
     */
    @Override
    public final Uri getUri(AvatarRequest avatarRequest) {
        try {
            Object instance;
            try {
                // Calls a static no-argument method on a class resolved by ReflectiveLoader; the
                // object it returns then supplies the AccountSession. Method.invoke wraps callee
                // exceptions in InvocationTargetException, so the cause is unwrapped and rethrown
                // when present.
                instance = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession session;
            try {
                session = (AccountSession) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(instance, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Appending the request path to the prefix gives each path its own entry in the
            // account data.
            String lookup = session.accountData().lookup(decodeString(new char[]{}).intern() + avatarRequest.path);
            // A value equal to the decoded sentinel counts as absent here, so lookup falls through
            // to the general key.
            if (lookup != null && !lookup.equals(decodeString(new char[]{}).intern())) {
                flowSeed = (flowIndex + 121) % 128;
                Uri parse = Uri.parse(lookup);
                int i = flowIndex + 35;
                flowSeed = i % 128;
                if (i % 2 == 0) {
                    Object obj = null;
                    obj.hashCode();
                }
                return parse;
            }
            // The instance and session are fetched again through reflection rather than reused
            // from the first lookup.
            Object fallbackInstance;
            try {
                fallbackInstance = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession fallbackSession;
            try {
                fallbackSession = (AccountSession) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(fallbackInstance, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            lookup = fallbackSession.accountData().lookup(decodeString(new char[]{}).intern());
            // A missing value falls back to the system default notification sound, while a value
            // equal to the sentinel means deliberately no URI and yields null.
            if (lookup == null) {
                return Settings.System.DEFAULT_NOTIFICATION_URI;
            }
            if (lookup.equals(decodeString(new char[]{}).intern())) {
                return null;
            }
            return Uri.parse(lookup);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Class getActivityClass() {
        int i = flowSeed + 27;
        flowIndex = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        int i2 = flowIndex + 79;
        flowSeed = i2 % 128;
        if (i2 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return RootActivity.class;
    }

    /**
     * The returned int is the textColor field of a ThemeColors object, read through reflection
     * from the instance that a static method returns; both parity branches perform the same read.
     */
    @Override
    public final int getCount() {
        try {
            int i = flowSeed + 99;
            flowIndex = i % 128;
            int textColor;
            if (i % 2 != 0) {
                Object instance;
                try {
                    instance = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                textColor = ((ThemeColors) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(instance)).textColor;
                int i3 = 27 / 0;
            } else {
                Object instance;
                try {
                    instance = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                textColor = ((ThemeColors) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(instance)).textColor;
            }
            int i4 = flowSeed + 97;
            flowIndex = i4 % 128;
            if (i4 % 2 != 0) {
                Object obj = null;
                obj.hashCode();
            }
            return textColor;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes an encrypted string literal.
    private static String decodeString(char[] cArr) {
        // Uses the same scheme as the other decoders: four key characters followed by a payload
        // that is XORed position by position. Counter parity selects one of two loops over the
        // payload.
        int i = flowIndex + 31;
        flowSeed = i % 128;
        if (i % 2 != 0) {
            char[] decode = CharArrayDecoder.decode(decodeKey, cArr);
            for (int i2 = 4; i2 < decode.length; i2++) {
                decode[i2] = (char) (decode[i2] ^ (decode[i2 % 4] ^ ((i2 - 4) * decodeKey)));
                flowSeed = (flowIndex + 101) % 128;
            }
            return new String(decode, 4, decode.length - 4);
        }
        char[] decode2 = CharArrayDecoder.decode(decodeKey, cArr);
        int i3 = 5;
        while (true) {
            if (!(i3 < decode2.length)) {
                return new String(decode2, 4, decode2.length - 4);
            }
            decode2[i3] = (char) (decode2[i3] ^ (decode2[i3 % 4] ^ ((i3 - 4) * decodeKey)));
            i3++;
            flowSeed = (flowIndex + 101) % 128;
        }
    }

    @Override
    public void setItems(ArrayList<ViewBinder> arrayList) {
        // The list is ignored; only a shared counter advances.
        flowIndex = (flowSeed + 119) % 128;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because generics are erased, the cast to T does not check anything at runtime, so the
        // throwable is thrown as it is. The RuntimeException return type only lets callers write
        // throw sneakyThrow(t) to end the path.
        throw (T) thrown;
    }
}
