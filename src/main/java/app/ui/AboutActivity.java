/*
 * Sets the action-bar title from an integer intent extra and, on first creation only, puts an
 * EditAboutFragment built from two extras into the content frame. The private static helper builds
 * the extra keys from char arrays. The helper and onCreate share three static fields, and each
 * call rewrites them, so where the helper starts its loop depends on earlier calls.
 */
package app.ui;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

public class AboutActivity extends BaseActivity2 {
    private static int stateSeedA = 0;
    private static int stateIndex = 1;
    private static long keySeed = 3106437360290350505L;

    // Decodes an encoded string constant; the state fields only steer the branch taken.
    private static String decodeString(char[] encodedChars) {
        int step = stateSeedA + 81;
        stateIndex = step % 128;
        char[] decoded = CharArrayDecoder.decode(keySeed, encodedChars);
        int charOffset = step % 2 == 0 ? 3 : 4;
        while (charOffset < decoded.length) {
            char decoder = decoded[charOffset % 4];
            int adjustedIndex = charOffset - 4;
            decoded[charOffset] = (char) (((long) (decoded[charOffset] ^ decoder)) ^ (((long) adjustedIndex) * keySeed));
            charOffset++;
        }
        // The first four decoded chars are only per-position keys and are dropped here. A decoded
        // array shorter than four chars makes this constructor throw.
        String clean = new String(decoded, 4, decoded.length - 4);
        stateSeedA = (stateIndex + 61) % 128;
        return clean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras default to 0 when absent.
        int type = getIntent().getIntExtra(decodeString(new char[]{}).intern(), 0);
        int target = getIntent().getIntExtra(decodeString(new char[]{}).intern(), 0);

        // A type of 0 gives the "me" title and 2 gives the group title. Any other value keeps the
        // inherited title.
        switch (type == 0 ? 1 : 0) {
            case 0:
                break;
            default:
                getActionBarHelper().setTitle(R.string.about_user_me);
                break;
        }
        switch (type == 2 ? 1 : 0) {
            case 0:
                break;
            default:
                stateSeedA = (stateIndex + 119) % 128;
                getActionBarHelper().setTitle(R.string.about_group);
                break;
        }

        // The fragment is added only when there is no saved state, because the fragment manager
        // restores its fragments itself and re-adding would stack a duplicate.
        switch (savedInstanceState == null ? 41 : 10) {
            case 10:
                break;
            default: {
                int step = stateSeedA + 111;
                stateIndex = step % 128;
                EditAboutFragment about = EditAboutFragment.newInstance(type, target);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, about);
                transaction.commit();
                if (step % 2 == 0) {
                    ((AboutActivity) null).superHashCode();
                }
                break;
            }
        }
    }

    /**
     * This returns the Object-level hash and bypasses any hashCode override in subclasses.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
