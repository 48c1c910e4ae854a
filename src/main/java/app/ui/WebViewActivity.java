/*
 * Activity that shows text from its launching intent as an HTML page in a WebView with JavaScript
 * enabled. onCreate reads the extra, sets up an action bar with an up button and a title, wraps
 * the text between a head and a tail after five string replacements, and loads the result.
 * onOptionsItemSelected closes the activity when the up button is pressed. The extra key, the
 * title, the page pieces and the load arguments all come from decodeString reading cipherData.
 */
package app.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import androidx.appcompat.app.ActionBar;

public class WebViewActivity extends StatusBarActivity {
    /**
     * Static counters shared by every method; each write stores a sum modulo 128, so both stay
     * between 0 and 127.
     */
    private static int branchCounter = 0;
    private static int branchToggle = 1;
    /**
     * Table that decodeString reads at offset i for i2 characters; together with cipherKey it
     * determines every decoded string.
     */
    private static char[] cipherData = {};
    private static long cipherKey = 7204753870548572971L;
    /**
     * getStringExtra gives null when the extra is absent, and the replace chain in onCreate then
     * throws a NullPointerException.
     */
    private String htmlBody;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int i = 2 % 2;
        super.onCreate(savedInstanceState);
        // The decodeString arguments are computed from targetSdkVersion, the package name and
        // resource strings, so each call lands on its intended table slice only while those values
        // stay unchanged; the same holds for every call below.
        htmlBody = getIntent().getStringExtra(decodeString(getApplicationInfo().targetSdkVersion - 25, getPackageName().length() - 6,
                (char) (getResources().getString(2131755847).substring(5, 6).codePointAt(0) - 101)).intern());
        // getSupportActionBar returns null when the theme has no action bar, so this activity
        // needs a theme that provides one.
        ActionBar titleBar = getSupportActionBar();
        // The up button reports android.R.id.home, which onOptionsItemSelected turns into
        // finish().
        titleBar.setDisplayHomeAsUpEnabled(true);
        titleBar.setDisplayUseLogoEnabled(false);
        titleBar.setDisplayHomeAsUpEnabled(true);
        titleBar.setHomeButtonEnabled(true);
        titleBar.setDisplayShowCustomEnabled(false);
        titleBar.setTitle(decodeString(getApplicationInfo().targetSdkVersion - 14, getApplicationInfo().targetSdkVersion - 13,
                (char) (getResources().getString(2131755903).substring(0, 1).length() - 1)).intern());
        // The WebView is built in code and becomes the whole content view; no layout is inflated.
        WebView view = new WebView(this);
        view.getSettings().setJavaScriptEnabled(true);
        // Page head, the intent text with its characters replaced, and page tail
        String s = new StringBuilder()
                .append(decodeString(getPackageName().length() + 6,
                "Canal pre-definido".substring(0, 18).codePointAt(10) + 90,
                (char) (getResources().getString(2131755847).substring(5, 6).length() - 1)).intern())
                .append(htmlBody.replace(decodeString(getApplicationInfo().targetSdkVersion + 188,
                getResources().getString(2131755841).substring(0, 5).codePointAt(1) - 48,
                (char) ("Parent Channel...".substring(0, 17).length() - 17)).intern(),
                decodeString(getApplicationInfo().targetSdkVersion + 189, getPackageName().codePointAt(14) - 106,
                (char) ("Canal pre-definido".substring(0, 18).codePointAt(10) - 100)).intern())
                .replace(decodeString("Parent Channel...".substring(0, 17).length() + 202, getPackageName().length() - 16,
                (char) (getApplicationInfo().targetSdkVersion + 15916)).intern(),
                decodeString(getApplicationInfo().targetSdkVersion + 195,
                "Canal pre-definido".substring(0, 18).codePointAt(3) - 93,
                (char) ("".substring(0, 3).codePointAt(2) - 111)).intern())
                .replace(decodeString(getResources().getString(2131755903).substring(0, 1).length() + 223,
                getResources().getString(2131755370).substring(6, 7).codePointAt(0) - 31,
                (char) (getResources().getString(2131755641).substring(0, 8).length() - 8)).intern(),
                decodeString(getPackageName().codePointAt(5) + 103,
                getResources().getString(2131755903).substring(0, 1).codePointAt(0) - 36,
                (char) (getResources().getString(2131755781).substring(0, 1).length() - 1)).intern())
                .replace(decodeString("Parent Group...".substring(0, 15).length() + 214,
                getApplicationInfo().targetSdkVersion - 24, (char) (getPackageName().length() + 5938)).intern(),
                decodeString(getPackageName().length() + 213, getApplicationInfo().targetSdkVersion - 19,
                (char) (getResources().getString(2131755781).substring(0, 1).length() - 1)).intern())
                .replace(decodeString("Parent Channel...".substring(0, 17).codePointAt(2) + 122,
                getPackageName().length() - 16, (char) (getApplicationInfo().targetSdkVersion - 25)).intern(),
                decodeString(getPackageName().length() + 220, getPackageName().codePointAt(10) - 92,
                (char) (getPackageName().length() + 27242)).intern()))
                .append(decodeString("Parent Group...".substring(0, 15).length() + 227, getPackageName().codePointAt(13) - 86,
                (char) (getPackageName().codePointAt(9) + 43094)).intern()).toString();
        // The arguments are, in order, base URL, page data, MIME type, encoding and history URL;
        // relative links in the page resolve against the base URL, and the empty last argument is
        // the history URL.
        view.loadDataWithBaseURL(decodeString(getPackageName().length() + 253, getPackageName().codePointAt(8) - 89,
                (char) ("Parent Channel...".substring(0, 17).codePointAt(12) + 8781)).intern(), s,
                decodeString(getResources().getString(2131755784).substring(0, 2).codePointAt(1) + 260,
                getResources().getString(2131755739).substring(0, 9).codePointAt(6) - 101,
                (char) (getApplicationInfo().targetSdkVersion + 21743)).intern(),
                decodeString(getApplicationInfo().targetSdkVersion + 276,
                getResources().getString(2131755784).substring(0, 2).codePointAt(0) - 9674,
                (char) ("Does not exist any group to select".substring(0, 34).length() - 34)).intern(), "");
        setContentView(view);
        // Example: with branchToggle at 1, i1 is 114, branchCounter becomes 114, and the even sum
        // takes the plain return.
        int i1 = branchToggle + 113;
        branchCounter = i1 % 128;
        switch (i1 % 2 != 0 ? 0 : 1) {
            case 0:
                ((WebViewActivity) null).super$hashCode();
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int i = 2 % 2;
        int i2 = branchCounter + 115;
        branchToggle = i2 % 128;
        if (i2 % 2 == 0) {
        }
        // Only the up button is handled here; other items go to the superclass, whose result is
        // returned as the handled flag. The labels 39 and 59 only pick the branch.
        switch (menuItem.getItemId() == android.R.id.home ? 39 : 59) {
            case 39:
                finish();
                return true;
            default:
                boolean handled = super.onOptionsItemSelected(menuItem);
                int i3 = branchCounter + 9;
                branchToggle = i3 % 128;
                if (i3 % 2 == 0) {
                }
                return handled;
        }
    }

    // Decodes a slice of the cipher table into a string
    private static String decodeString(int i, int i2, char c) {
        int i3 = 2 % 2;
        int i4 = branchCounter + 95;
        branchToggle = i4 % 128;
        if (i4 % 2 == 0) {
        }
        // i2 must not be negative and i + i2 must not exceed the table length, or the allocation
        // or the table read throws.
        char[] cArr = new char[i2];
        int i5 = 0;
        while (i5 < i2) {
            // Each output character is the table character XORed with its index times cipherKey
            // and with c, cut to 16 bits; at index 0 the key term is 0, so the first character is
            // cipherData[i] ^ c.
            cArr[i5] = (char) (int) (cipherData[i + i5] ^ i5 * cipherKey ^ c);
            i5++;
            int i6 = branchCounter + 47;
            branchToggle = i6 % 128;
            if (i6 % 2 == 0) {
                int i7 = 4 / 5;
            } else {
                int i7 = 2 % 2;
            }
        }
        return new String(cArr);
    }

    /**
     * Gives code in this class the superclass hashCode.
     */
    private int super$hashCode() {
        return super.hashCode();
    }
}
