/*
 * Turns an EditText into a digits-only phone field that reformats itself as the user types.
 * attachPhoneFormatter installs the shared key listener, sets a starting text and posts a delayed
 * runnable. It then returns a watcher that strips the input, caps it at 11 digits and pads it. The
 * watcher splits the result into a 2-character head, a 4- or 5-character middle and a tail, joins
 * them with decoded separators and writes the text back. Finally it moves the cursor using
 * cursorOffsets.
 */
package app.ui;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.widget.EditText;

public abstract class TextInputHelper {
    /**
     * The watcher is returned but not registered; the caller must add it with
     * addTextChangedListener for formatting to run.
     */
    public static TextWatcher attachPhoneFormatter(EditText editText) {

        editText.setKeyListener(keyListener);

        editText.setText(decodeLiteral(new char[]{
}).intern());

        // The runnable runs 50 ms later, after the text set above has been applied.
        editText.postDelayed(new EditTextRunnable(editText), 50);

        TextWatcher formattingWatcher = new TextWatcher() {
            // Set just before the watcher's own setText, so the callback that call triggers
            // returns at once instead of reformatting again without end.
            private boolean skipNextChange;
            private String pendingText = "";
  // Calls to decodeLiteral inside the watcher resolve to its own copy below, so they use this key
  // and not the outer class's one.
  static long xorKey=-4940991935019915719L;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();

                // Ignore the change caused by our own setText call
                if (skipNextChange) {
                    skipNextChange = false;
                    return;
                }

                input = input.replaceAll(decodeLiteral(new char[]{
}).intern(), "");

                // At most 11 digits are kept, which also keeps phoneLength within the 12 entries
                // of cursorOffsets.
                if (input.length() > 11) {
                    input = input.substring(0, 11);
                }

               int phoneLength = input.length();

                String paddedInput = padPhoneNumber(input);
String formattedHyphen;
                String countryCode;
                String prefix;
                String suffix;
                // With fewer than 11 digits the middle group takes 4 characters, otherwise 5. For
                // example, 11 digits split as 2 + 5 + 4, while 10 digits split as 2 + 4 + the
                // padded rest. trim removes whitespace at either end of the tail.
                if (phoneLength < 11) {
                    countryCode = paddedInput.substring(0, 2);
                    prefix = paddedInput.substring(2, 6);
                    suffix = paddedInput.substring(6, paddedInput.length()).trim();
                } else {
                    countryCode= paddedInput.substring(0, 2);
                    prefix = paddedInput.substring(2, 7);
                    suffix = paddedInput.substring(7, paddedInput.length()).trim();

                }

                formattedHyphen = decodeLiteral(new char[]{
}).intern() + countryCode + decodeLiteral(new char[]{
}).intern()+ prefix+decodeLiteral(new char[]{
}).intern()+suffix;

                skipNextChange = true;
                editText.setText(formattedHyphen);

                // The cursor position depends only on how many digits were typed: 0 digits puts it
                // at 1, 3 at 6 and 11 at 15.
                editText.setSelection(cursorOffsets[phoneLength]);
            }

            // Decodes an obfuscated string literal
            private static String decodeLiteral(char[] encryptedData) {

                // The first char is a per-literal multiplier. Each later char at position i is
                // XORed with mode * i and then with xorKey, and the cast keeps the low 16 bits.
                char mode = encryptedData[0];
                char[] decoded = new char[encryptedData.length - 1];

                for (int i = 1; i < encryptedData.length; i++) {

                    long workDay = encryptedData[i] ^ (mode * i);

                    decoded[i - 1] = (char) (workDay ^ xorKey);
                }
                return new String(decoded);
            }
        };

        return formattingWatcher;
    }


    /**
     * Indexed by digit count from 0 to 11. The gaps between neighbouring values, such as 3 to 6
     * and 9 to 11, step the cursor over inserted separators.
     */
    private static int[]cursorOffsets={1,2,3,6,7,8,9,11,12,13,14,15};

    /**
     * One stateless listener instance is shared by every field this helper configures.
     */
    private static final PhoneKeyListener keyListener = new PhoneKeyListener();

    static final class PhoneKeyListener extends NumberKeyListener {
        @Override
        public int getInputType() {
            // Requests a numeric keyboard without suggestions, and getAcceptedChars limits what is
            // typed to the ten digits.
            return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        }

        @Override
        protected char[] getAcceptedChars() {
            return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
        }
    }

    static String padPhoneNumber(String input) {
        String paddedInput = new String(input);
        // Appends the decoded pad literal once per missing digit; for example, 7 digits give 4
        // appends. input is not reassigned, so the bound stays fixed.
        for (int i = 0; i < 11 - input.length(); i++) {
            paddedInput = paddedInput + decodeLiteral(new char[]{
}).intern();
        }
        return paddedInput;
    }

    static void resetCursor(EditText editText) {
        // Places the cursor after the first character.
        editText.setSelection(1);
    }

    /**
     * Used by the outer decodeLiteral, which handles the starting text and the padding.
     */
    private static  long xorKey = 823169914836872351L;

    // Decodes an obfuscated string literal
    private static String decodeLiteral(char[] encryptedData) {

        char mode = encryptedData[0];
        char[] decoded = new char[encryptedData.length -1];


        for (int i = 1; i < encryptedData.length; i++) {

            long workDay = encryptedData[i] ^ (mode * i);

            decoded[i - 1] = (char)(workDay ^ xorKey);
        }
        return new String(decoded);
    }
}
