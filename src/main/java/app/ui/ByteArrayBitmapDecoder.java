/*
 * Turns a byte array of encoded image data into image metadata and bitmaps for its
 * ThumbnailProvider base. createImage runs a bounds-only decode to read width, height and MIME
 * type, then maps the type to an orientation. createBitmap does the full pixel decode at a
 * requested sample size, and createPlaceholder is that decode at sample size 1. Both decodes share
 * a per-thread scratch buffer and report failure by throwing BitmapDecodeException without
 * declaring it.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

/**
 * Decodes bitmaps out of an in-memory byte array.
 */
public final class ByteArrayBitmapDecoder extends ThumbnailProvider {
    /**
     * Encoded image bytes, read whole by every decode; the constructor stores the reference it is
     * given.
     */
    private byte[] data;

    public ByteArrayBitmapDecoder(byte[] data) {
        super();
        this.data = data;
    }

    @Override
    protected final ImageDecodeResult.ImageInfo createImage() {
        // Decode bounds of the image
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Only the header is parsed, so decodeByteArray returns no bitmap and fills just outWidth,
        // outHeight and outMimeType.
        opts.inJustDecodeBounds = true;
        opts.inTempStorage = DecodeThreadLocals.decodeBuffer.get();

        BitmapFactory.decodeByteArray(data, 0, data.length, opts);

        // A zero dimension means the header could not be read, so the data is rejected instead of
        // describing a 0x0 image.
        if (opts.outWidth == 0 || opts.outHeight == 0) {
            throw sneakyThrow(new BitmapDecodeException(decodeString(new char[]{}).intern()));
        }

        // Get the image info from the bounds
        int width = opts.outWidth;
        int height = opts.outHeight;

        int orientation;
        // Orientation is picked from the reported MIME type, and a type that matches none of the
        // constants falls through to TRANSPOSE.
        if (decodeString(new char[]{}).intern().equals(opts.outMimeType)) orientation = ExifOrientation.NORMAL;
        else if (decodeString(new char[]{}).intern().equals(opts.outMimeType)) orientation = ExifOrientation.NORMAL;
        else if (decodeString(new char[]{}).intern().equals(opts.outMimeType)) orientation = ExifOrientation.FLIP_VERTICAL;
        else if (decodeString(new char[]{}).intern().equals(opts.outMimeType)) orientation = ExifOrientation.FLIP_HORIZONTAL;
        else if (decodeString(new char[]{}).intern().equals(opts.outMimeType)) orientation = ExifOrientation.ROTATE_180;
        else orientation = ExifOrientation.TRANSPOSE;

        return new ImageDecodeResult.ImageInfo(width, height, 0, orientation);
    }

    @Override
    public final Bitmap createPlaceholder() {
        return createBitmap(1);
    }

    @Override
    public final Bitmap createBitmap(int sampleSize) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;
        opts.inTempStorage = DecodeThreadLocals.decodeBuffer.get();
        // BitmapFactory shrinks each side by the sample size, e.g. 4 turns a 4000x3000 image into
        // 1000x750.
        opts.inSampleSize = sampleSize;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

        // These fields only exist from the given API levels, so older releases decode with the
        // defaults; a mutable result can be drawn onto by callers.
        if (Build.VERSION.SDK_INT >= 10) opts.inPreferQualityOverSpeed = true;
        if (Build.VERSION.SDK_INT >= 11) opts.inMutable = true;

        Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        // decodeByteArray returns null for data it cannot decode, and turning that into an
        // exception means callers never receive null.
        if (bmp == null) throw sneakyThrow(new BitmapDecodeException(decodeString(new char[]{}).intern()));
        return bmp;
    }

    private static long stringKey = -3400140413113421097L;

    // Decodes an obfuscated string constant; the first four chars act as the rolling key.
    private static String decodeString(char[] encoded) {
        char[] chars = CharArrayDecoder.decode(stringKey, encoded);
        for (int i = 4; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ chars[i % 4] ^ (i - 4) * stringKey);
        }
        return new String(chars, 4, chars.length - 4);
    }

    // Throws a checked exception without declaring it, as FileBitmapLoader does
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable propagates even when it is
        // checked; the RuntimeException return type lets callers write throw sneakyThrow(...) to
        // end the branch.
        throw (T) thrown;
    }
}
