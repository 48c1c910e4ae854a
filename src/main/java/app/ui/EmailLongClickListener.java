/*
 * Long-click handler for a contact row: it copies the entry's number, preceded by a decoded
 * prefix, to the clipboard under a decoded label, then shows the email-copied toast. The system
 * service name, clip label and prefix all come from decodeString, which first runs
 * CharArrayDecoder with the class key and then transforms the chars that follow the header. The
 * static counters are shared by all instances and rewritten on every call.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

final class EmailLongClickListener
implements View.OnLongClickListener {
    private static int decodeIndexA = 0;
    private static int decodeIndexB = 1;
    /**
     * Key given to CharArrayDecoder and also multiplied into each payload char in the second pass.
     */
    private static long decodeKey = -1675330476883308519L;
    private ContactRowsCallback callback;
    private ContactModel.ContactEntry entry;

    EmailLongClickListener(ContactRowsCallback contactRowsCallback, ContactModel.ContactEntry contactEntry) {
        this.callback = contactRowsCallback;
        this.entry = contactEntry;
    }

    @Override
    public final boolean onLongClick(View view) {
        ((ClipboardManager) this.callback.fragment.getActivity().getSystemService(EmailLongClickListener.decodeString(new char[]{}).intern())).setPrimaryClip(ClipData.newPlainText(EmailLongClickListener.decodeString(new char[]{}).intern(), EmailLongClickListener.decodeString(new char[]{}).intern() + this.entry.number));
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.callback.fragment.getActivity(), R.string.toast_email_copied, 0).show();
        int step = decodeIndexA + 61;
        decodeIndexB = step % 128;
        if (step % 2 == 0) {
            // Dereferences null on this path.
            int length = ((Object[]) null).length;
        }
        // Returning true consumes the long click, so the row's normal click handler does not also
        // run.
        return true;
    }

    // Decodes a string whose first four chars are a header.
    private static String decodeString(char[] data) {
        char[] chars = CharArrayDecoder.decode(decodeKey, data);
        // Starting at 4 leaves the header chars unchanged, so they can still be read as mixing
        // inputs below.
        int index = 4;
        int step = decodeIndexB + 93;
        decodeIndexA = step % 128;
        while (index < chars.length) {
            int round = decodeIndexB + 21;
            decodeIndexA = round % 128;
            if (round % 2 != 0) {
                long masked = chars[index] & chars[index >>> 5];
                long shifted = index >> 3;
                chars[index] = (char) (int) (masked + (shifted ^ decodeKey));
                index += 104;
                continue;
            }
            // index % 4 always selects one of the header chars; for index 6 the char is mixed with
            // chars[2] and position 2 times the key.
            long mixed = chars[index] ^ chars[index % 4];
            long position = index - 4;
            chars[index] = (char) (int) (mixed ^ position * decodeKey);
            ++index;
        }
        // Only the chars after the header form the result; a decoded array shorter than four chars
        // gives a negative count and the String constructor throws.
        String result = new String(chars, 4, chars.length - 4);
        int last = decodeIndexB + 59;
        decodeIndexA = last % 128;
        if (last % 2 != 0) {
            // Dereferences null on this path.
            int length = ((Object[]) null).length;
        }
        return result;
    }
}
