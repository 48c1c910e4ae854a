/*
 * Opens a user's profile. The user id comes from an intent extra or, if that is 0, from the intent
 * data path. The activity then makes reflective calls, asks the AccountSession to load that user
 * and, on first creation, shows a ProfileFragment for the id. If the id cannot be parsed or the
 * load throws an Exception, it shows a toast and finishes. The private decoder builds the extra
 * key and path tokens and shares two static counters with onCreate.
 */
package app.ui;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.widget.Toast;

public class UserProfileActivity extends BaseActivity2 {
    private static int stateSeedA = 0;
    private static int stateIndex = 1;
    private static long keySeed = 3952704561220399914L;

    // Decodes an encoded string constant; the state fields only steer the branch taken.
    private static String decodeString(char[] encodedChars) {
        // Starting at 4 leaves the first four decoded chars as per-position keys. Each later char
        // is XORed with key (offset mod 4) and with (offset - 4) * keySeed.
        int charOffset = 4;
        stateSeedA = (stateIndex + 3) % 128;
        char[] decoded = CharArrayDecoder.decode(keySeed, encodedChars);
        while (charOffset < decoded.length) {
            char decoder = decoded[charOffset % 4];
            int adjustedIndex = charOffset - 4;
            decoded[charOffset] = (char) (((long) (decoded[charOffset] ^ decoder)) ^ (adjustedIndex * keySeed));
            charOffset++;
        }
        // A decoded array shorter than four chars makes this constructor throw.
        String clean = new String(decoded, 4, decoded.length - 4);
        int next = stateSeedA + 107;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return clean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // When the extra is missing or 0, the id comes from the data URI instead.
            int defaultUserId = getIntent().getIntExtra(decodeString(new char[]{}).intern(), 0);
            switch (defaultUserId == 0 ? (char) 1 : (char) 0) {
                case 0:
                    break;
                default:
                    stateIndex = (stateSeedA + 117) % 128;
                    try {
                        // A decoded token is stripped from the path, and the rest is split on
                        // another decoded separator. The third piece, index 2, is parsed as the
                        // id.
                        defaultUserId = Integer.parseInt(getIntent().getData().getPath().replace(decodeString(new char[]{}).intern(), "").split(decodeString(new char[]{}).intern())[2]);
                        break;
                    } catch (Exception e) {
                        // A duration of 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(this, getString(R.string.profile_cant_find_user), 0).show();
                        finish();
                        return;
                    }
            }
            // Two reflective calls run and their result is ignored. A second holder-then-session
            // lookup then yields the AccountSession that must load the user.
            try {
                Object holder;
                try {
                    holder = ((Class<?>) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", new Class[0]).invoke(null, new Object[0]);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                try {
                    ((Class<?>) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", new Class[0]).invoke(holder, new Object[0]);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                Object sessionHolder;
                try {
                    sessionHolder = ((Class<?>) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", new Class[0]).invoke(null, new Object[0]);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                AccountSession session;
                try {
                    session = (AccountSession) ((Class<?>) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", new Class[0]).invoke(sessionHolder, new Object[0]);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // This must succeed before any fragment is built for the id.
                session.ensureUserLoaded(defaultUserId);
            } catch (Exception e2) {
                Toast.makeText(this, getString(R.string.profile_cant_find_user), 0).show();
                finish();
                return;
            }
            stateIndex = (stateSeedA + 9) % 128;
            // The fragment is added only on first creation; on recreation the fragment manager
            // restores it.
            switch (savedInstanceState == null ? (char) 1 : (char) 0) {
                case 0:
                    break;
                default: {
                    Object holder;
                    try {
                        // The same pair of reflective calls runs again just before the fragment is
                        // created.
                        holder = ((Class<?>) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", new Class[0]).invoke(null, new Object[0]);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    try {
                        ((Class<?>) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", new Class[0]).invoke(holder, new Object[0]);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    ProfileFragment profile = ProfileFragment.newInstance(defaultUserId);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.content_frame, profile);
                    transaction.commit();
                    break;
                }
            }
        } catch (Throwable t) {
            // onCreate cannot declare checked throwables, so they are rethrown unwrapped.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
