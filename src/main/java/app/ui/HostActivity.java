/*
 * Activity that, only on first creation, puts an EditPermissionsFragment into the content frame,
 * built from an int extra of the launching intent that defaults to 0.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

public class HostActivity extends BaseActivity2 {

    // Cipher parameters passed to StringCipher
    private static char keyA = '\u53d8';
    private static char keyB = '\u9d4d';
    private static char keyC = '\u8e68';
    private static char keyD = '\ub186';

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a saved state the fragment manager restores the earlier fragment, so the
        // transaction is skipped to keep that fragment and its state.
        if (savedInstanceState == null) {
            EditPermissionsFragment host = EditPermissionsFragment.newInstance(getIntent().getIntExtra(decodeString(new char[]{}).intern(), 0));
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            t.replace(R.id.content_frame, host);
            t.commit();
        }
    }

    // Decodes the chars pairwise through StringCipher; the first decoded char holds the length
    private static String decodeString(char[] src) {
        int n = src.length;
        char[] out = new char[n];
        char[] tmp = new char[2];
        // The loop steps by two and reads src[i + 1], so src must have an even length.
        for (int i = 0; i < n; i += 2) {
            tmp[0] = src[i];
            tmp[1] = src[i + 1];
            // tmp is reused for every pair and read back after the call, so the transform works on
            // it in place; the keys go in the order keyD, keyA, keyB, keyC.
            StringCipher.transform(tmp, keyD, keyA, keyB, keyC);
            out[i] = tmp[0];
            out[i + 1] = tmp[1];
        }

        // The first decoded char gives the count of chars that follow it, so out must hold at
        // least that many chars after index 0.
        int lenPrefix = out[0];
        return new String(out, 1, lenPrefix);
    }
}
