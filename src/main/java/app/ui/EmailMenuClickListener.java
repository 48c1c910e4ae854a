/*
 * Click handler for a contact row that opens a two-item dialog: the first item is the email-menu
 * string with a decoded placeholder replaced by the address, the second the copy label. Choosing
 * item 1 copies the address to the clipboard and shows a toast. Item 0 leaves the switch and
 * starts an intent built from a decoded action and a URI made of a decoded scheme and the entry's
 * number. Any other index returns without action. Strings inside the dialog listener come from
 * decodeChars, and the placeholder comes from decodeString.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class EmailMenuClickListener
implements View.OnClickListener {
    private static int emailDecodeIndexA = 0;
    private static int emailDecodeIndexB = 1;
    private static int emailDecodeOffset = 120;
    /**
     * These fields are final and package-visible because the anonymous dialog listener reads them
     * through EmailMenuClickListener.this.
     */
    final ContactRowsCallback callback;
    final String email;
    final ContactModel.ContactEntry entry;

    EmailMenuClickListener(ContactRowsCallback contactRowsCallback, String email, ContactModel.ContactEntry contactEntry) {
        this.callback = contactRowsCallback;
        this.email = email;
        this.entry = contactEntry;
    }

    @Override
    public final void onClick(View view) {
        // Item order must match the switch below: index 0 sends, index 1 copies.
        CharSequence[] items = new CharSequence[]{this.callback.fragment.getString(R.string.email_menu_email).replace(EmailMenuClickListener.decodeString(true, 218, 3, 2, new char[]{}).intern(), this.email), this.callback.fragment.getString(R.string.phone_menu_copy)};
        new AlertDialog.Builder(this.callback.fragment.getActivity()).setItems(items, new DialogInterface.OnClickListener(){
            private static int dialogDecodeIndexA = 0;
            private static int dialogDecodeIndexB = 1;
            private static long dialogDecodeKey = 6269981776247238933L;

            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                int step = dialogDecodeIndexA + 13;
                dialogDecodeIndexB = step % 128;
                if (step % 2 == 0) {
                    // Dereferences null on this path.
                    int length = ((Object[]) null).length;
                }
                // Case 0 is empty and last, so it leaves the switch and reaches the intent code;
                // default and case 1 return before it.
                switch (which) {
                    default: {
                        return;
                    }
                    case 1: {
                        ((ClipboardManager) EmailMenuClickListener.this.callback.fragment.getActivity().getSystemService(decodeChars(new char[]{}, new char[]{}, '\0', 670839984, new char[]{}).intern())).setPrimaryClip(ClipData.newPlainText(decodeChars(new char[]{}, new char[]{}, '\u1d16', -804032459, new char[]{}).intern(), EmailMenuClickListener.this.email));
                        Toast.makeText(EmailMenuClickListener.this.callback.fragment.getActivity(), R.string.toast_email_copied, 0).show();
                        int next = dialogDecodeIndexA + 123;
                        dialogDecodeIndexB = next % 128;
                        return;
                    }
                    case 0: 
                }
                // The URI uses entry.number while the copy branch uses the email field;
                // ContactRowsCallback passes the same value for both. The URI fragment is null.
                Intent intent = new Intent(decodeChars(new char[]{}, new char[]{}, '\u0cac', 0, new char[]{}).intern(), Uri.fromParts(decodeChars(new char[]{}, new char[]{}, '\ubbb5', 0, new char[]{}).intern(), EmailMenuClickListener.this.entry.number, null));
                EmailMenuClickListener.this.callback.fragment.startActivity(intent);
            }

            // Decodes a string by XOR-ing each char with a rolling key stream.
            private static String decodeChars(char[] seed, char[] keyInit, char mask, int shift, char[] data) {
                int step = dialogDecodeIndexA + 33;
                dialogDecodeIndexB = step % 128;
                // Cloning keeps ArrayMixer's in-place changes off the caller's arrays. Indexing
                // needs keyInit to have at least four chars and seed at least three.
                char[] key = keyInit.clone();
                char[] state = seed.clone();
                key[0] ^= mask;
                state[2] += (char) shift;
                int length = data.length;
                char[] result = new char[length];
                for (int i = 0; i < length; ++i) {
                    int round = dialogDecodeIndexB + 39;
                    dialogDecodeIndexA = round % 128;
                    ArrayMixer.mix(key, state, i);
                    // The key slot cycles as (i + 3) % 4: i = 0 uses key[3] and i = 1 uses key[0].
                    // Casting the long XOR to int and then to char keeps only its low 16 bits.
                    result[i] = (char) (int) (data[i] ^ key[(i + 3) % 4] ^ dialogDecodeKey);
                }
                return new String(result);
            }

        }).show().setCanceledOnTouchOutside(true);
        int step = emailDecodeIndexB + 67;
        emailDecodeIndexA = step % 128;
    }

    // Rebuilds a string from offset chars, optionally rotated and reversed.
    private static String decodeString(boolean reverse, int base, int length, int rotation, char[] data) {
        // data must hold at least length chars, since only the first length are read.
        char[] chars = new char[length];
        for (int i = 0; i < length; ++i) {
            // With the arguments used in onClick, base 218 minus the offset of 120 adds a net 98
            // to each input char.
            chars[i] = (char) (base + data[i]);
            chars[i] -= emailDecodeOffset;
        }
        if (rotation > 0) {
            int step = emailDecodeIndexB + 117;
            emailDecodeIndexA = step % 128;
            char[] copy = new char[length];
            if (step % 2 == 0) {
                System.arraycopy(chars, 0, copy, 0, length);
                // This branch moves the first rotation chars to the end: "abc" with rotation 2
                // becomes "cab".
                System.arraycopy(copy, 0, chars, length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            } else {
                System.arraycopy(chars, 1, copy, 1, length);
                System.arraycopy(copy, 1, chars, length / rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length % rotation);
            }
        }
        // Reversal runs after rotation, so "cab" would come out as "bac".
        if (reverse) {
            int step = emailDecodeIndexA + 23;
            emailDecodeIndexB = step % 128;
            char[] reversed = new char[length];
            int i = 0;
            do {
                if (i >= length) {
                    chars = reversed;
                    break;
                }
                reversed[i] = chars[length - i - 1];
                ++i;
            } while (true);
        }
        String result = new String(chars);
        int step = emailDecodeIndexA + 63;
        emailDecodeIndexB = step % 128;
        return result;
    }
}
