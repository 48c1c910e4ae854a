/*
 * Sets the action-bar title from an integer type extra and, on first creation, places an
 * EditNameFragment built from the type and target extras. Both extra keys come from a static
 * decoder that reads slices of keyTable. The decoder and onCreate share two static counters, so
 * each call changes the path the next one takes.
 */
package app.ui;

import android.content.res.Resources;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

public class EditNameActivity extends BaseActivity2 {
    private static int stateCounter = 0;
    private static int stateIndex = 1;
    private static char[] keyTable = new char[0];
    private static long keySeed = 5757403871697756349L;

    // Decodes a string from the key table; the state fields only steer the branch taken.
    private static String decodeString(int offset, int length, char mask) {
        char[] output = new char[length];
        int i = 0;
        // When step is odd, output[i] is keyTable[offset + i] XOR i * keySeed XOR mask, one char
        // per pass, so offset + length must not exceed keyTable's length. When step is even, i
        // jumps by 28 and reads keyTable[offset >>> i] instead.
        stateCounter = (stateIndex + 25) % 128;
        while (i < length) {
            int step = stateCounter + 101;
            stateIndex = step % 128;
            switch (step % 2 == 0 ? 3 : 41) {
                case 41:
                    output[i] = (char) (keyTable[offset + i] ^ i * keySeed ^ mask);
                    i++;
                    break;
                default:
                    output[i] = (char) (keyTable[offset >>> i] ^ (i ^ keySeed) ^ mask);
                    i += 28;
                    break;
            }
        }
        return new String(output);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Resources resources = getResources();
        // The offset, length and mask for the first key are computed at run time. They come from
        // the second char of a string resource read as a digit, the target SDK level minus 16, and
        // the package name length minus 17.
        int relation = resources.getString(2131755606).substring(0, 3).codePointAt(1) - 48;
        int group = getApplicationInfo().targetSdkVersion - 16;
        char theme = (char) (getPackageName().length() - 17);
        int type = getIntent().getIntExtra(decodeString(relation, group, theme).intern(), 0);
        // The substrings keep the full literals, so the offset is 34 - 25 = 9 and the length is 15
        // - 8 = 7. The mask is the package name length plus 55157.
        int target = getIntent().getIntExtra(decodeString("Does not exist any group to select".substring(0, 34).length() - 25, "Parent Group...".substring(0, 15).length() - 8, (char) (getPackageName().length() + 55157)).intern(), 0);
        // Types 0 to 4 select the you, contact, group, group theme and nick titles. Any other
        // value leaves the title unchanged.
        if (type != 0) {
            if (type == 1) {
                stateIndex = (stateCounter + 21) % 128;
                getActionBarHelper().setTitle(R.string.edit_name_title_contact);
            } else if (type == 2) {
                getActionBarHelper().setTitle(R.string.edit_name_title_group);
            } else if (type == 3) {
                getActionBarHelper().setTitle(R.string.edit_name_title_group_theme);
            } else if (type == 4) {
                int step = stateCounter + 117;
                stateIndex = step % 128;
                getActionBarHelper().setTitle(R.string.edit_name_title_nick);
                if (step % 2 == 0) {
                    int nullable = ((Object[]) null).length;
                }
            }
        } else {
            int step = stateIndex + 49;
            stateCounter = step % 128;
            getActionBarHelper().setTitle(R.string.edit_name_title_you);
            if (step % 2 != 0) {
                int nullable = ((Object[]) null).length;
            }
        }

        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // previous one.
        if (savedInstanceState == null) {
            int step = stateIndex + 9;
            stateCounter = step % 128;
            EditNameFragment editNameFragment = EditNameFragment.newInstance(type, target);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, editNameFragment);
            transaction.commit();
            if (step % 2 != 0) {
                int divided = 17 / 0;
            }
        }
    }
}
