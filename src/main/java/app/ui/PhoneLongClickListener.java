/*
 * Long-click handler for a phone row: it copies the entry's number, preceded by a decoded prefix,
 * to the clipboard under a decoded label, then shows the phone-copied toast. decodeString passes
 * the input two chars at a time through StringCipher with the four static keys, then reads the
 * result's length from the first decoded char. The static counters are shared by all instances of
 * the class.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

final class PhoneLongClickListener
implements View.OnLongClickListener {
    /**
     * Supplies the fragment whose activity gives the clipboard service and the toast context.
     */
    private ContactNumbersCallback outerListener;
    private ContactModel.ContactEntry phoneEntry;
    private static int phoneDecodeIndexA = 0;
    private static int phoneDecodeIndexB = 1;
    private static char phoneKeyA = (char)44535;
    private static char phoneKeyB = (char)53549;
    private static char phoneKeyC = (char)3379;
    private static char phoneKeyD = (char)4648;

    PhoneLongClickListener(ContactNumbersCallback contactNumbersCallback, ContactModel.ContactEntry phoneEntry) {
        this.outerListener = contactNumbersCallback;
        this.phoneEntry = phoneEntry;
    }

    // Decrypts char pairs; the first decoded char holds the string length.
    private static String decodeString(char[] data) {
        int step = phoneDecodeIndexB + 91;
        phoneDecodeIndexA = step % 128;
        // data must have an even length, because each pass reads index + 1; an odd length throws
        // ArrayIndexOutOfBoundsException on the last pass.
        char[] chars = new char[data.length];
        int index = 0;
        char[] pair = new char[2];
        while (index < data.length) {
            int round = phoneDecodeIndexA + 33;
            phoneDecodeIndexB = round % 128;
            pair[0] = data[index];
            pair[1] = data[index + 1];
            // The keys are passed in the order D, A, B, C, so reordering the fields changes every
            // result.
            StringCipher.decrypt(pair, phoneKeyD, phoneKeyA, phoneKeyB, phoneKeyC);
            chars[index] = pair[0];
            chars[index + 1] = pair[1];
            index += 2;
            int next = phoneDecodeIndexB + 81;
            phoneDecodeIndexA = next % 128;
        }
        // If the first decoded char is 5, the result is chars 1 to 5; that count must not exceed
        // data.length - 1.
        return new String(chars, 1, chars[0]);
    }

    @Override
    public final boolean onLongClick(View view) {
        ((ClipboardManager) this.outerListener.fragment.getActivity().getSystemService(PhoneLongClickListener.decodeString(new char[]{}).intern())).setPrimaryClip(ClipData.newPlainText(PhoneLongClickListener.decodeString(new char[]{}).intern(), PhoneLongClickListener.decodeString(new char[]{}).intern() + this.phoneEntry.number));
        Toast.makeText(this.outerListener.fragment.getActivity(), R.string.toast_phone_copied, 0).show();
        int step = phoneDecodeIndexA + 103;
        phoneDecodeIndexB = step % 128;
        if (step % 2 == 0) {
            // Dereferences null on this path.
            ((PhoneLongClickListener) null).superHashCode();
        }
        // Returning true consumes the long click, so no normal click follows it.
        return true;
    }

    /**
     * Returns Object's identity-based hash and skips any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
