/*
 * Builds an AlertDialog.Builder for a permission rationale screen. It inflates the rationale
 * layout, fills its header container with one ImageView per drawable resource id, puts a decoded
 * text separator between neighbouring icons, and sets the message text. Showing the dialog and
 * adding buttons are left to the caller.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class RationaleDialogFactory {
    // Counters driving the obfuscated control flow.
    private static int flowIndex = 0;
    private static int flowSeed = 1;
    private static long decodeKey = -2210677831790207565L;

    public static AlertDialog.Builder buildRationaleDialog(Context context, String str, int... iArr) {
        flowIndex = (flowSeed + 115) % 128;
        View inflate2 = LayoutInflater.from(context).inflate(R.layout.permissions_rationale_dialog, null);
        ViewGroup viewGroup2 = (ViewGroup) inflate2.findViewById(R.id.header_container);
        TextView textView3 = (TextView) inflate2.findViewById(R.id.message);
        // With an empty iArr the header stays as inflated and only the message is set. Every icon
        // except the last is followed by a separator, so n icons get n - 1 separators; for
        // example, three ids give icon, separator, icon, separator, icon.
        for (int i4 = 0; i4 < iArr.length; i4++) {
            ImageView imageView2 = new ImageView(context);
            imageView2.setImageDrawable(context.getResources().getDrawable(iArr[i4]));
            // -2 is LayoutParams.WRAP_CONTENT for both width and height.
            imageView2.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            viewGroup2.addView(imageView2);
            if (i4 != iArr.length - 1) {
                TextView textView4 = new TextView(context);
                textView4.setText(decodeString(new char[]{}).intern());
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the separator is 40sp; the colour -1 is
                // opaque white (0xFFFFFFFF).
                textView4.setTextSize(2, 40.0f);
                textView4.setTextColor(-1);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
                // Converts 20dp to pixels and rounds to nearest: at density 2.0 this gives
                // (int)(40 + 0.5) = 40, and at density 1.5 it gives (int)(30.5) = 30.
                layoutParams2.setMargins((int) ((20.0f * context.getResources().getDisplayMetrics().density) + 0.5), 0, (int) ((20.0f * context.getResources().getDisplayMetrics().density) + 0.5), 0);
                textView4.setLayoutParams(layoutParams2);
                viewGroup2.addView(textView4);
            }
            flowIndex = (flowSeed + 27) % 128;
        }
        textView3.setText(str);
        return new AlertDialog.Builder(context, R.style.RationaleDialog).setView(inflate2);
    }

    // Decodes an encrypted string literal.
    private static String decodeString(char[] cArr) {
        flowSeed = (flowIndex + 41) % 128;
        // CharArrayDecoder yields four key characters followed by the payload. Each payload
        // character at index i3 is XORed with key character i3 % 4 and with (i3 - 4) * decodeKey
        // cut to 16 bits, and only the characters from index 4 on make up the returned string.
        char[] decode2 = CharArrayDecoder.decode(decodeKey, cArr);
        int i3 = 4;
        flowSeed = (flowIndex + 85) % 128;
        while (true) {
            if (!(i3 < decode2.length)) {
                String str = new String(decode2, 4, decode2.length - 4);
                int i4 = flowIndex + 79;
                flowSeed = i4 % 128;
                if (i4 % 2 != 0) {
                    return str;
                }
                Object obj = null;
                obj.hashCode();
                return str;
            }
            int i5 = i3 - 4;
            decode2[i3] = (char) (decode2[i3] ^ (decode2[i3 % 4] ^ (i5 * decodeKey)));
            i3++;
        }
    }
}
