package app.ui;

import androidx.core.content.FileProvider;

import android.content.Context;
import android.net.Uri;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileStorage {
    private static char xorKey = '\ub340';
    // Bookkeeping counters updated alongside the file operations.
    private static int offset = 1;
    private static int counter = 0;

    public static String internalFilePath(String baseName, String extension) {
        int check = offset + 11;
        counter = check % 128;
        if (check % 2 != 0) {}
        File filesDir = AppContextHolder.appContext.getFilesDir();
        String base;
        if (filesDir != null) {
            base = filesDir.getAbsolutePath();
            check = offset + 125;
            counter = check % 128;
            if (check % 2 != 0) {}
        } else {
            check = offset + 87;
            counter = check % 128;
            if (check % 2 != 0) {}
            base = decryptString(new char[0], new char[0], '\u0000', 0, new char[0]).intern().concat(AppContextHolder.appContext.getPackageName()).concat(decryptString(new char[0], new char[0], '\u05e7', 0, new char[0]).intern());
        }

        File dir = new File(base + decryptString(new char[0], new char[0], '\u0000', -1471898333, new char[0]).intern());
        dir.mkdirs();
        return dir.exists() ? (new File(dir, baseName + decryptString(new char[0], new char[0], '\u1f9d', 878074238, new char[0]).intern() + RandomIds.nextRandomLong() + extension)).getAbsolutePath() : null;
    }

    public static String externalFilePath(String baseName, String extension) {
        int check = offset + 79;
        counter = check % 128;
        File externalDir;
        if (check % 2 != 0) {
            externalDir = AppContextHolder.appContext.getExternalFilesDir((String) null);
            int length = ((Object[]) null).length;
            if (externalDir == null) {
                return null;
            }
        } else {
            externalDir = AppContextHolder.appContext.getExternalFilesDir((String) null);
            if (externalDir == null) {
                return null;
            }
        }
        File dir = new File(externalDir.getAbsolutePath() + decryptString(new char[0], new char[0], '\u0000', -1471898333, new char[0]).intern());
        dir.mkdirs();
        String path = (new File(dir, baseName + decryptString(new char[0], new char[0], '\u1f9d', 878074238, new char[0]).intern() + RandomIds.nextRandomLong() + extension)).getAbsolutePath();
        check = offset + 11;
        counter = check % 128;
        if (check % 2 != 0) {}
        return path;
    }

    public static void copyFile(File src, File dest) {
        try {
            FileInputStream in = new FileInputStream(src);
            FileOutputStream out = new FileOutputStream(dest);
            byte[] buffer = new byte[1024];

            int length;
            while((length = in.read(buffer)) > 0) {
                int check = counter + 1;
                offset = check % 128;
                out.write(buffer, 0, length);
                check = offset + 123;
                counter = check % 128;
                if (check % 2 != 0) {}
            }

            in.close();
            out.close();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public static Uri getFileUri(Context context, String path) {
        String providerAuthority = context.getPackageName() + decryptString(new char[0], new char[0], '\u0000', -1962001600, new char[0]).intern();
        File file = new File(path);
        Uri uri = FileProvider.getUriForFile(context, providerAuthority, file);
        int check = offset + 75;
        counter = check % 128;
        return uri;
    }

    // Decodes an obfuscated string constant.
    private static String decryptString(char[] s2, char[] s1, char a, int b, char[] encrypted) {
        int check = offset + 85;
        counter = check % 128;
        if (check % 2 != 0) {}
        char[] S0 = s1.clone();
        char[] S1 = s2.clone();
        S0[0] ^= a;
        S1[2] += (char) b;
        char[] out = new char[encrypted.length];
        int i = 0;

        while(true) {
            if (i >= encrypted.length) {
                String result = new String(out);
                check = offset + 111;
                counter = check % 128;
                if (check % 2 != 0) {}
                return result;
            }

            CipherState.update(S0, S1, i);
            out[i] = (char)((long)(encrypted[i] ^ S0[(i + 3) % 4]) ^ (long)xorKey);
            ++i;
            check = counter + 65;
            offset = check % 128;
            if (check % 2 == 0) {}
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
