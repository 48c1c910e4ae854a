/*
 * Hosts GroupPreSelectFragment, passing it an int extra from the launching intent. The fragment is
 * added only on first creation, in content_frame. The intent key comes from decodeString, which
 * works like the fragment's own version but with its own offsets and table.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

public class SelectParentActivity extends BaseActivity2 {
    private static int flipState = 0;
    private static int flipIndex = 1;
    private static int charOffset = 590665526;
    private static int indexOffset = -276083669;
    private static int lengthOffset = 66;
    private static byte[] encodedBytes = {-5, 10, -17, -5, 6, -3, 11, 0};

    /**
     * Use new instance so that if the Activity dies and is resurrected, then
     * we won't create two fragments on top of each other because
     * savedInstanceState will have already re-created a GroupPreSelectFragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        int next = flipIndex + 51;
        flipState = next % 128;
        super.onCreate(savedInstanceState);
        // With the starting counters, flipIndex 1 plus 31 gives 32, which is even, so the first
        // branch runs and a missing extra defaults to 0; an odd sum uses a different lengthSeed
        // and a default of 1.
        if (savedInstanceState == null) {
            next = flipIndex + 31;
            flipState = next % 128;
            GroupPreSelectFragment groupPreSelectFragment;
            if (next % 2 == 0) {
                groupPreSelectFragment = GroupPreSelectFragment.newInstance(getIntent().getIntExtra(decodeString(-590665423, -58, (short) 0, (byte) 0, 276083669).intern(), 0));
            } else {
                groupPreSelectFragment = GroupPreSelectFragment.newInstance(getIntent().getIntExtra(decodeString(-590665423, 104, (short) 0, (byte) 0, 276083669).intern(), 1));
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace removes any fragment already in content_frame before adding this one.
            transaction.replace(R.id.content_frame, groupPreSelectFragment);
            // commit schedules the transaction to run later on the main thread; it does not apply
            // it right away.
            transaction.commit();
        }
    }

    // Decodes a string from encodedBytes using charOffset, indexOffset and lengthOffset
    private static String decodeString(int charSeed, int lengthSeed, short keyShort, byte keyByte, int indexSeed) {
        StringBuilder builder = new StringBuilder();
        int length;
        int useEncodedBytes;
        // Only a sum of -1 makes the length come from encodedBytes; any other sum is used as the
        // length directly.
        if ((length = lengthOffset + lengthSeed) == -1) {
            useEncodedBytes = 1;
            int next = flipState + 69;
            flipIndex = next % 128;
        } else {
            useEncodedBytes = 0;
        }
        if (useEncodedBytes != 0) {
            if (encodedBytes == null) {
                length = (short) (((short[]) null)[indexOffset + indexSeed] + lengthOffset);
            } else {
                int next = flipIndex + 51;
                flipState = next % 128;
                length = (byte) (encodedBytes[indexOffset + indexSeed] + lengthOffset);
            }
        }
        if (length > 0) {
            int next = flipState + 55;
            flipIndex = next % 128;
            // Decoding walks backward from this index, one step per character after the first.
            int indexOffset1 = indexSeed + length - 2 + indexOffset;
            int extra;
            if (useEncodedBytes != 0) {
                // In the table-length case the start index moves one step further.
                extra = 1;
                next = flipState + 1;
                flipIndex = next % 128;
            } else {
                extra = 0;
            }
            indexOffset1 = indexOffset1 + extra;
            // Each character is the previous character plus the transformed byte, so a change to
            // any byte alters every character after it.
            char lastChar = (char) (charOffset + charSeed);
            builder.append(lastChar);
            int i = 1;
            while (i < length) {
                if (encodedBytes != null) {
                    lastChar = (char) (((byte) (encodedBytes[indexOffset1--] + keyShort) ^ keyByte) + lastChar);
                } else {
                    lastChar = (char) (((short) (((short[]) null)[indexOffset1--] + keyShort) ^ keyByte) + lastChar);
                }
                builder.append(lastChar);
                i++;
            }
        }

        return builder.toString();
    }
}
