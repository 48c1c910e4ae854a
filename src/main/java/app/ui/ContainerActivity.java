package app.ui;

import android.os.Bundle;

public class ContainerActivity extends BaseActivity2 {

    // Encoded string data and the key used by decodeChars
    private static char[] keyChars = new char[]{};
    private static long keyLong = -9091262581998983479L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ChannelPrivacyFragment host = ChannelPrivacyFragment.newInstance(getIntent().getIntExtra(decodeChars(0, 8, '\u03c3').intern(), 0),false);
            androidx.fragment.app.FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            tx.replace(R.id.content_frame, host);
            tx.commit();
        }
    }

    /**
     * Decodes length chars of keyChars from offset, XOR-ing each with the key times its index and with mask.
     */
    private static String decodeChars(int offset, int length, char mask) {
        char[] out = new char[length];

        for (int i = 0; i < length; i++) {
            char src = keyChars[offset + i];
            long mixed = keyLong * i;
            out[i] = (char) ((src ^ mixed) ^ mask);
        }
        return new String(out);
    }
}
