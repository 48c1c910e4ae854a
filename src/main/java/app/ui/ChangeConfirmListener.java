/*
 * Positive-button handler for the fragment's change dialog. On click it compares the fragment's
 * verifyType with two decoded strings and, when the test passes, asks the hosting
 * GroupPickerActivity to show group selection. The decoding deciphers characters in pairs with
 * four static keys through PairCipher.
 */
package app.ui;

import android.content.DialogInterface;

final class ChangeConfirmListener implements DialogInterface.OnClickListener {
    private static char key2 = '\u99ba';
    private static char key3 = '\u6f22';
    private static char key4 = '\u2726';
    private static char key1 = '\u0602';
    private ValidateCodeFragment owner;

    ChangeConfirmListener(ValidateCodeFragment ref) {
        owner = ref;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // showSelectGroup is reached only when verifyType differs from the first decoded value and
        // equals the second; the cast needs the fragment to be attached to a GroupPickerActivity.
        if (!owner.verifyType.equals(decode(new char[]{}).intern())
                && owner.verifyType
                .equals(
                        decode(new char[]{}).intern())) {
            ((GroupPickerActivity) owner.getActivity()).showSelectGroup();
        }
    }

    // Deciphers the data two characters at a time; the first result character holds the length
    private static String decode(char[] data) {
        char[] result = new char[data.length];
        char[] pair = new char[2];
        // The loop steps by two and reads data[i + 1], so the input must have even length; each
        // pair is deciphered in place and copied back.
        for (int i = 0; i < data.length; i += 2) {
            pair[0] = data[i];
            pair[1] = data[i + 1];
            PairCipher.decipher(pair, key1, key2, key3, key4);
            result[i] = pair[0];
            result[i + 1] = pair[1];
        }
        return new String(result, 1, result[0]);
    }
}
