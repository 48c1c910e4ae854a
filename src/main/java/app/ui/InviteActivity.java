/*
 * Starts the invite-link screen for one chat and sets its title. The chat id comes from an int
 * intent extra whose key is decoded by decodeString from a parameter array and the static
 * character table. The decoder copies a slice of the table, can unpack it, rotate it, reverse it
 * and shift it, and updates the static counters as it goes.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;


public class InviteActivity extends BaseActivity2 {

    private static int counter = 0;
    private static int mirror = 1;

    @Override
    public void onCreate(Bundle b) {
        int step = mirror + 41;
        counter = step % 128;

        super.onCreate(b);

        // The title is set on every creation, including after recreation, because the action bar
        // is not restored along with the fragments.
        getSupportActionBar().setTitle(R.string.invite_link_title);

        Intent intent = getIntent();
        int chatId = intent.getIntExtra(decodeString(true, new int[]{}, null).intern(), 0);

        // Only a fresh start adds the fragment; on recreation the fragment manager restores it,
        // and add would otherwise put a second copy on top.
        if (b == null) {
            step = counter + 37;
            mirror = step % 128;
            InviteLinkFragment fragment = InviteLinkFragment.newInstance(chatId);
            androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.content_frame, fragment);
            ft.commit();
            step = counter + 71;
            mirror = step % 128;
        }

    }

    private static char[] alphabet = {};

    // Decodes an obfuscated string constant: slice, optional bit unpacking, rotation, reversal and offset.
    private static String decodeString(boolean r, int[] p, byte[] s) {
        int step = counter + 49;
        mirror = step % 128;
        char[] e2;
        int l;
        int q;
        int rot;
        // The parity of step decides which elements of p hold the start index, the length and the
        // rotation.
        if (step % 2 != 0) {
            int t = p[0];
            l = p[1];
            q = p[2];
            rot = p[3];
            e2 = new char[l];
            System.arraycopy(alphabet, t, e2, 0, l);
        } else {
            int t = p[1];
            l = p[0];
            q = p[2];
            rot = p[4];
            e2 = new char[l];
            System.arraycopy(alphabet, t, e2, 1, l);
        }
        // With the flag array present, each character is doubled, plus 1 when its flag is 1 in the
        // even branch, minus the previous output, e.g. 5 with flag 1 and previous 2 gives
        // 10+1-2=9.
        if (s != null) {
            char[] buf = new char[l];
            char prev = 0;
            for (int n = 0; n < l; n++) {
                if (s[n] == 1) {
                    int bitStep = mirror + 55;
                    counter = bitStep % 128;
                    if (bitStep % 2 != 0) {
                        buf[n] = (char) (e2[n] / 1 >> 1 >> prev);
                    } else {
                        buf[n] = (char) ((e2[n] << 1) + 1 - prev);
                    }
                } else {
                    buf[n] = (char) ((e2[n] << 1) - prev);
                }
                prev = buf[n];
            }
            e2 = buf;
        }
        // Rotates left by rot: with l=5 and rot=2, "abcde" becomes "cdeab", because the first rot
        // characters move to the end.
        if (rot > 0) {
            char[] cc = new char[l];
            System.arraycopy(e2, 0, cc, 0, l);
            System.arraycopy(cc, 0, e2, l - rot, rot);
            System.arraycopy(cc, rot, e2, 0, l - rot);
        }
        if (r) {
            char[] rev = new char[l];
            for (int k = 0; k < l; k++) {
                rev[k] = e2[l - k - 1];
            }
            e2 = rev;
        }
        // Every character is lowered by p[2], the same value that q holds.
        if (q > 0) {
            for (int k = 0; k < l; k++) {
                e2[k] -= p[2];
            }
        }
        return new String(e2);
    }

}
