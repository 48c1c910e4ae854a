/*
 * Click handler for a phone row that shows a four-item dialog: call, SMS and share labels, each
 * with a decoded placeholder replaced by the number, plus a copy label. PhoneMenuItemListener gets
 * the choice and this object. decodeText chooses among byte, char and int input by the two static
 * flags. Both flags start true and this class never assigns them, so only the byte path runs. The
 * fields are final and package-visible so the item listener can read them.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

final class PhoneMenuClickListener
implements View.OnClickListener {
    final ContactNumbersCallback callback;
    final String number;
    final ContactModel.PhoneEntry phoneEntry;
    private static boolean menuFlag = true;
    private static boolean menuUseFlag = true;
    /**
     * Lookup table for decodeText; every computed index must fall in 0 to 2, as it holds three
     * entries.
     */
    private static char[] menuKeys = new char[]{(char)344, (char)269, (char)346};
    private static int menuDecodeIndexA = 0;
    private static int menuDecodeIndexB = 1;
    private static int menuDecodeModulus = 221;

    PhoneMenuClickListener(ContactNumbersCallback contactNumbersCallback, String number, ContactModel.PhoneEntry phoneEntry) {
        this.callback = contactNumbersCallback;
        this.number = number;
        this.phoneEntry = phoneEntry;
    }

    // Decodes a string from key-table indices given as bytes, chars or ints.
    private static String decodeText(int offset, byte[] bytes, int[] ints, char[] chars) {
        char[] keys = menuKeys;
        int modulus = menuDecodeModulus;
        if (menuFlag) {
            int step = menuDecodeIndexB + 117;
            menuDecodeIndexA = step % 128;
            int length = bytes.length;
            char[] result = new char[length];
            int i = 0;
            while (i < length) {
                int round = menuDecodeIndexA + 87;
                menuDecodeIndexB = round % 128;
                if (round % 2 == 0) {
                    result[i] = (char) (keys[bytes[(length >> 1) * i] * offset] * modulus);
                    i += 36;
                    continue;
                }
                // Bytes are read from the back, so the result's first char comes from the last
                // byte; each byte plus offset selects a table entry, and the modulus is then
                // subtracted.
                result[i] = (char) (keys[bytes[length - 1 - i] + offset] - modulus);
                ++i;
            }
            return new String(result);
        }
        if (menuUseFlag) {
            int length = chars.length;
            char[] result = new char[length];
            for (int i = 0; i < length; ++i) {
                // Same as the byte path, except the index is the char minus the offset instead of
                // the byte plus it.
                result[i] = (char) (keys[chars[length - 1 - i] - offset] - modulus);
            }
            return new String(result);
        }
        int length = ints.length;
        char[] result = new char[length];
        int i = 0;
        while (i < length) {
            int round = menuDecodeIndexB + 19;
            menuDecodeIndexA = round % 128;
            if (round % 2 != 0) {
                result[i] = (char) (keys[ints[(length >>> 0) - i] * offset] << modulus);
                i += 89;
                continue;
            }
            // Int input is read from the back and selects table entries as in the char path.
            result[i] = (char) (keys[ints[length - 1 - i] - offset] - modulus);
            ++i;
        }
        return new String(result);
    }

    @Override
    public final void onClick(View view) {
        // Item order fixes the indices PhoneMenuItemListener receives: 0 call, 1 SMS, 2 share, 3
        // copy. The placeholder is decoded again for each of the first three items.
        CharSequence[] items = new CharSequence[]{this.callback.fragment.getString(AppResources2.Strings.phone_menu_call).replace(PhoneMenuClickListener.decodeText(127, new byte[]{}, null, null).intern(), this.number), this.callback.fragment.getString(AppResources2.Strings.phone_menu_sms).replace(PhoneMenuClickListener.decodeText(127, new byte[]{}, null, null).intern(), this.number), this.callback.fragment.getString(AppResources2.Strings.phone_menu_share).replace(PhoneMenuClickListener.decodeText(127, new byte[]{}, null, null).intern(), this.number), this.callback.fragment.getString(AppResources2.Strings.phone_menu_copy)};
        // setCanceledOnTouchOutside(true) lets a tap outside the dialog dismiss it without a
        // choice.
        new AlertDialog.Builder(this.callback.fragment.getActivity()).setItems(items, new PhoneMenuItemListener(this)).show().setCanceledOnTouchOutside(true);
        int step = menuDecodeIndexA + 113;
        menuDecodeIndexB = step % 128;
        if (step % 2 == 0) {
            // Dereferences null on this path.
            int length = ((Object[]) null).length;
        }
    }

}
