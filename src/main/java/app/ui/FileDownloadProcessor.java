/*
 * Handles DownloadRequest events by producing an image file at the request path plus a decoded
 * suffix, then handing that file to the request's callback. If a non-empty file already exists
 * there, it is passed on at once. Otherwise a placeholder bitmap is built from the source path,
 * encoded with the request's retryCount, saved and then reported. On a decode or I/O failure the
 * stack trace is printed and the callback is not called.
 */
package app.ui;

import java.io.File;
import java.io.IOException;

public final class FileDownloadProcessor extends Session {
    /**
     * flagA and flagB choose which of the three input arrays decryptString reads, and salt is
     * subtracted from each table lookup.
     */
    private static boolean flagA = true;
    private static int salt = 261;
    private static boolean flagB = true;
    private static char[] table = {};

    @Override
    public final void onEvent(Object obj) {
        // Events of any other type are ignored.
        if (obj instanceof DownloadRequest) {
            String str = ((DownloadRequest) obj).path;
            int i = ((DownloadRequest) obj).retryCount;
            DownloadCallback downloadCallback = ((DownloadRequest) obj).callback;
            File file = new File(new StringBuilder().append(str).append(decryptString(127, new byte[]{}, null, null).intern()).toString());
            // Reuse a non-empty file produced earlier
            if (!(!file.exists())) {
                if (!(file.length() == 0)) {
                    downloadCallback.onFileReady(file);
                    return;
                }
            }
            try {
                BitmapTools.save(BitmapTools.encode(new FileBitmapLoader(str).createPlaceholder(), i), file.getPath());
                downloadCallback.onFileReady(file);
            } catch (BitmapDecodeException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    // Reads the source in reverse and maps each value through the table
    private static String decryptString(int i, byte[] bArr, int[] iArr, char[] cArr) {
        // With flagA set, bArr is read and i is added to each table index. The other branches read
        // cArr or iArr and subtract i instead.
        if (flagA) {
            char[] tt = table;
            int si = salt;
            char[] cArr2 = new char[bArr.length];
            for (int i2 = 0; i2 < cArr2.length; i2++) {
                cArr2[i2] = (char) ((tt[bArr[(cArr2.length - 1) - i2] + i] - si));
            }
            return new String(cArr2);
        } else if (flagB) {
            char[] cArr3 = new char[cArr.length];
            for (int i3 = 0; i3 < cArr3.length; i3++) {
                cArr3[i3] = (char) ((table[cArr[(cArr3.length - 1) - i3] - i] - salt));
            }
            return new String(cArr3);
        } else {
            char[] cArr4 = new char[iArr.length];
            for (int i4 = 0; i4 < cArr4.length; i4++) {
                cArr4[i4] = (char) ((table[iArr[(cArr4.length - 1) - i4] - i] - salt));
            }
            return new String(cArr4);
        }
    }

    interface DownloadCallback {
        void onFileReady(File file);
    }

    public static final class DownloadRequest {
        DownloadCallback callback;
        String path;
        int retryCount;

        public DownloadRequest(String str, DownloadCallback downloadCallback) {
            this.path = str;
            // Every request starts with retryCount 10, which onEvent passes straight to
            // BitmapTools.encode.
            this.retryCount = 10;
            this.callback = downloadCallback;
        }
    }
}
