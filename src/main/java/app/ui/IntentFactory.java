/*
 * Builds the Intents that open the app's screens and hand files to other apps. Every extra key,
 * action string and URI prefix is produced at run time by decode from one shared char table and
 * then interned. Four methods target EditNameActivity with the same two keys: an int selector (0,
 * 1, 2 or 4) and an optional int value. createItemIntent and createFlaggedItemIntent both go
 * through createPlayerIntent, and the view and share methods share the same MIME lookup and
 * fallback.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.MimeTypeMap;

import java.io.File;

public final class IntentFactory {

    /**
     * Table and key read by decode; each call reads its own slice of the table, starting at its
     * offset.
     */
    private static char[] encodedChars = {};
    private static long decodeKey = 5892884164324976245L;

    public static Intent createFlagIntent(boolean isEnabled, Context context) {
        return new Intent(context, PhotoPickerActivity.class)
                .putExtra(decode('\uf23c', 12, 0).intern(), isEnabled);
    }

    public static Intent createHomeIntent(Context context) {
        // Selector 0 with value 0.
        return new Intent(context, EditNameActivity.class)
                .putExtra(decode('\u2977', 9, 12).intern(), 0)
                .putExtra(decode('\u68b5', 7, 21).intern(), 0);
    }

    /**
     * Selector 1; the value extra carries mode.
     */
    public static Intent createModeIntent(int mode, Context context) {
        return new Intent(context, EditNameActivity.class)
                .putExtra(decode('\u2977', 9, 12).intern(), 1)
                .putExtra(decode('\u68b5', 7, 21).intern(), mode);
    }

    /**
     * Selector 2; the value extra carries pageId.
     */
    public static Intent createPageIntent(int pageId, Context context) {
        return new Intent(context, EditNameActivity.class)
                .putExtra(decode('\u2977', 9, 12).intern(), 2)
                .putExtra(decode('\u68b5', 7, 21).intern(), pageId);
    }

    public static Intent createAltHomeIntent(Context context) {
        // Same keys and values as createHomeIntent, but aimed at AboutActivity.
        return new Intent(context, AboutActivity.class)
                .putExtra(decode('\u2977', 9, 12).intern(), 0)
                .putExtra(decode('\u68b5', 7, 21).intern(), 0);
    }

    public static Intent createExitIntent(Context context) {
        // Selector 4 with no value extra.
        return new Intent(context, EditNameActivity.class)
                .putExtra(decode('\u2977', 9, 12).intern(), 4);
    }

    public static Intent createTabIntent(int tabId, Context context) {
        Intent intent = new Intent(context, InviteActivity.class);
        intent.putExtra(decode('\u58c3', 8, 28).intern(), tabId);
        return intent;
    }

    public static Intent createPlayerIntent(
            AvatarRequest request,
            boolean isReverse,
            Context context) {
        final Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(decode('\ua178', 9, 36).intern(), request.getId());
        intent.putExtra(decode('\u706f', 7, 45).intern(), isReverse);
        // With SINGLE_TOP, a ChatActivity already at the top of the task receives this intent
        // through onNewIntent instead of a new instance being started.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    public static Intent createItemIntent(int itemId, Context context) {
        // Looks the request up by id, while createFlaggedItemIntent uses fromIndex; both pass
        // isReverse as true.
        return createPlayerIntent(AvatarRequest.fromId(itemId), true, context);
    }

    public static Intent createFlaggedItemIntent(int itemId, Context context) {
        return createPlayerIntent(AvatarRequest.fromIndex(itemId), true, context);
    }

    public static Intent createUriIntent(long itemId) {
        final String idString = String.valueOf(itemId);
        // The data URI is a decoded prefix followed by the decimal id, so itemId 42 yields the
        // prefix plus "42".
        return new Intent(decode('\0', 26, 52).intern())
                .setData(Uri.parse(decode('\0', 5, 78).intern() + idString));
    }

    public static Intent createViewFileIntent(Context context, String fileName,
                                              String filePath) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeUtils.getExtension(fileName));
        // getMimeTypeFromExtension returns null for an unknown extension, so a decoded default
        // type is used.
        if (mimeType == null) {
            mimeType = decode('\0', 3, 83).intern();
        }
        Intent intent;
        // Below API 23 the intent carries a file URI built straight from the path. From API 23 on
        // it uses FileStorage's URI and grants read access to the receiving app.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            intent = new Intent(decode('\0', 26, 86).intern()).setDataAndType(Uri.fromFile(new File(filePath)), mimeType);
        } else {
            intent = new Intent(decode('\0', 26, 86).intern())
                    .setDataAndType(FileStorage.getFileUri(context, filePath), mimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }

    public static Intent createShareFileIntent(Context context, String fileName,
                                               String filePath) {
        String mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(MimeUtils.getExtension(fileName));
        if (mimeType == null) {
            mimeType = decode('\0', 3, 83).intern();
        }
        // The share intent puts the URI in an extra rather than the data field and has no API
        // level branch.
        return new Intent(decode('\uce3e', 26, 112).intern())
                .putExtra(decode('\u0663', 27, 138).intern(), FileStorage.getFileUri(context, filePath)).setType(mimeType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public static void showSnackbar(Activity activity, View view,
                                    String message,
                                    int duration) {
        // Delegates straight to PictureActivity.show.
        PictureActivity.show(activity, view, message, duration);
    }

    // Rebuilds an obfuscated string from the encoded character table.
    private static String decode(char key, int length, int offset) {
        // Output char i is table[offset + i] XOR (i * decodeKey) XOR key, and the char cast keeps
        // the low 16 bits; for i = 0 the middle term is 0. offset + length must stay inside
        // encodedChars. The callers use back-to-back slices: 0+12=12, 12+9=21, 21+7=28, and so on
        // up to 138.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (encodedChars[offset + i] ^ i * decodeKey ^ key);
        }
        return new String(chars);
    }
}
