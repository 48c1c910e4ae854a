/*
 * Decodes an image file for ThumbnailProvider in two stages. createImage reads only the header for
 * the size, swaps the sides when the EXIF orientation value matches one of four strings, and maps
 * the MIME type to an ExifOrientation constant, returning all of it as ImageInfo. createBitmap
 * then decodes the pixels at a given sample size, and createPlaceholder decodes at full size. Both
 * stages use the calling thread's 16 KB buffer from DecodeThreadLocals, and failures throw
 * BitmapDecodeException undeclared through sneakyThrow.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Build;

import java.io.File;
import java.io.IOException;

public final class FileBitmapLoader extends ThumbnailProvider {

    private String filePath;

    public FileBitmapLoader(String path) {
        this.filePath = path;
    }

    @Override
    protected ImageDecodeResult.ImageInfo createImage() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth, outHeight and outMimeType without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        options.inTempStorage = DecodeThreadLocals.decodeBuffer.get();
        BitmapFactory.decodeFile(filePath, options);
        if (options.outWidth == 0 || options.outHeight == 0)
            throw sneakyThrow(new BitmapDecodeException(decryptString(0, 45, '\ue118').intern()));
        int width = options.outWidth;
        int height = options.outHeight;
        int orientation = 0;
        try {
            String value = new ExifInterface(filePath).getAttribute(decryptString(45, 11, '\0').intern());
            if (value != null) {
                // A match swaps the sides, so a 4000x3000 file is reported as 3000x4000.
                if (value.equals(decryptString(56, 1, '\0').intern()) || value.equals(decryptString(57, 1, '\0').intern()) || value.equals(decryptString(58, 1, '\u94a9').intern()) || value.equals(decryptString(59, 1, '\ud210').intern())) {
                    width = options.outHeight;
                    height = options.outWidth;
                }
                // Only IOException is caught below, so a NumberFormatException from parseInt
                // leaves createImage.
                orientation = Integer.parseInt(value);
            }
        } catch (IOException e) {
            // Unreadable EXIF data leaves the size and orientation as they are
        }
        int orientation2;
        // A null outMimeType matches none of these, since equals(null) is false, and falls through
        // to ROTATE_90 like any unlisted type.
        if (decryptString(60, 10, '\u3c36').intern().equals(options.outMimeType) || decryptString(70, 9, '\0').intern().equals(options.outMimeType)) {
            orientation2 = ExifOrientation.NORMAL;
        } else if (decryptString(79, 9, '\u6e2b').intern().equals(options.outMimeType)) {
            orientation2 = ExifOrientation.FLIP_VERTICAL;
        } else if (decryptString(88, 9, '\ue20a').intern().equals(options.outMimeType)) {
            orientation2 = ExifOrientation.ROTATE_180;
        } else if (decryptString(97, 10, '\u8bb2').intern().equals(options.outMimeType)) {
            orientation2 = ExifOrientation.TRANSPOSE;
        } else {
            orientation2 = ExifOrientation.ROTATE_90;
        }
        return new ImageDecodeResult.ImageInfo(width, height, orientation, orientation2);
    }

    @Override
    public Bitmap createPlaceholder() {
        return createBitmap(1);
    }

    @Override
    public Bitmap createBitmap(int sampling) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Without scaling, pixel size depends only on inSampleSize; 4 turns a 4000x3000 file into
        // 1000x750.
        options.inScaled = false;
        options.inTempStorage = DecodeThreadLocals.decodeBuffer.get();
        options.inSampleSize = sampling;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // These flags are set only on API levels that have them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) options.inPreferQualityOverSpeed = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) options.inMutable = true;
        // A missing file gets its own exception first, so a null from decodeFile afterwards means
        // the data itself could not be decoded.
        if (!new File(filePath).exists()) throw sneakyThrow(new BitmapDecodeException(decryptString(107, 15, '\0').intern()));
        Bitmap decoded = BitmapFactory.decodeFile(filePath, options);
        if (decoded == null) throw sneakyThrow(new BitmapDecodeException(decryptString(122, 36, '\0').intern()));
        return decoded;
    }

    /**
     * Each char is keyChars[offset + index] XOR key XOR the low 16 bits of index * keySeed; the
     * calls use back-to-back slices, 0 to 44, 45 to 55, single chars 56 to 59, and on up to 122 to
     * 157.
     */
    private static String decryptString(int offset, int count, char key) {
        char[] chars = new char[count];
        for (int index = 0; index < count; index++) {
            chars[index] = (char) (keyChars[offset + index] ^ key ^ index * keySeed);
        }
        return new String(chars);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static long keySeed = -3602242616322197121L;
    private static char[] keyChars = {};
}
