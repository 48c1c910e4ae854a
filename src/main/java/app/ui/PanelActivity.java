package app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

public class PanelActivity extends BaseActivity2 {

    private static int counter = 0;
    private static int mirror = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int step = counter + 7;
        mirror = step % 128;

        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            InBubbleFragment fragment = InBubbleFragment.newInstance(getIntent()
                    .getIntExtra(decodeString(new char[]{}, (byte) 91, 8).intern(), 0));
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.content_frame, fragment);
            ft.commit();
            step = counter + 75;
            mirror = step % 128;
        }
    }

    private static char[] alphabet = {};
    private static char cipherKey = '\u0003';

    // Decodes an obfuscated string constant using a pairwise table cipher.
    private static String decodeString(char[] enc, byte key, int srcLen) {
        int step = counter + 109;
        mirror = step % 128;
        char[] table = alphabet;
        char tableKey = cipherKey;
        char[] result = new char[srcLen];
        int len = srcLen;
        if (len % 2 != 0) {
            int oddStep = mirror + 23;
            counter = oddStep % 128;
            len--;
            result[len] = (char) (enc[len] - key);
        }
        if (len > 1) {
            int pos = 0;
            while (pos < len) {
                char first = enc[pos];
                char second = enc[pos + 1];
                if (first != second) {
                    int r1 = CharCipher.rowOf(first, tableKey);
                    int c1 = CharCipher.columnOf(first, tableKey);
                    int r2 = CharCipher.rowOf(second, tableKey);
                    int c2 = CharCipher.columnOf(second, tableKey);
                    if (c1 == c2) {
                        int t1 = CharCipher.cellAt(r1, tableKey);
                        int t2 = CharCipher.cellAt(r2, tableKey);
                        int p1 = CharCipher.resolveIndex(t1, c1, tableKey);
                        int p2 = CharCipher.resolveIndex(t2, c2, tableKey);
                        result[pos] = table[p1];
                        result[pos + 1] = table[p2];
                    } else if (r1 == r2) {
                        int t1 = CharCipher.cellAt(c1, tableKey);
                        int t2 = CharCipher.cellAt(c2, tableKey);
                        int p1 = CharCipher.resolveIndex(r1, t1, tableKey);
                        int p2 = CharCipher.resolveIndex(r2, t2, tableKey);
                        result[pos] = table[p1];
                        result[pos + 1] = table[p2];
                    } else {
                        int box1 = CharCipher.resolveIndex(r1, c2, tableKey);
                        int box2 = CharCipher.resolveIndex(r2, c1, tableKey);
                        result[pos] = table[box1];
                        result[pos + 1] = table[box2];
                    }
                } else {
                    int pairStep = counter + 29;
                    mirror = pairStep % 128;
                    if (pairStep % 2 == 0) {
                        result[pos] = (char) (first * key);
                        result[pos % 1] = (char) (second >> key);
                    } else {
                        result[pos] = (char) (first - key);
                        result[pos + 1] = (char) (second - key);
                    }
                }
                pos += 2;
            }
        }
        return new String(result);
    }

}
