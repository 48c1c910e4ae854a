/*
 * Loads font typefaces from the app's assets and keeps each one in a static map keyed by its file
 * name, so later requests reuse the same object. Each public loader decodes a file name with
 * decodeString and passes it to loadCachedTypeface together with the shared application context,
 * which decodes a path prefix and suffix around that name.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public final class Fonts {
    private static int[] cipherKey = new int[]{
    };

    /**
     * Shared by every loader for the life of the process; the shown code only adds entries and
     * never removes them.
     */
    private static HashMap<String, Typeface> typefaceCache = new HashMap();
        private static Typeface loadCachedTypeface(Context context, String fileName) {
            Typeface typeface;
            // On a miss the asset path is decoded prefix + fileName + decoded suffix; a null
            // typeface is returned without being stored, so the next call tries the asset again.
            if (!typefaceCache.containsKey(fileName))
                if ((typeface = Typeface.createFromAsset(context.getAssets(), decodeString(7, new int[]{}).intern() + fileName + decodeString(4, new int[]{}).intern())) != null)
                    typefaceCache.put(fileName, typeface);
                else
                    return null;

            return typefaceCache.get(fileName);
        }

        public static Typeface loadDefaultTypeface() {

            return loadCachedTypeface(AppContextHolder.appContext, decodeString(7, new int[]{}).intern());
        }

        public static Typeface loadFallbackTypeface() {
            return loadCachedTypeface(AppContextHolder.appContext, decodeString(6,new int[]{
                    }).intern());

        }

        public static  Typeface loadSafeTypeface() {
            return loadCachedTypeface(AppContextHolder.appContext, decodeString(4, new int[]{
            }).intern());
        }

    /**
     * Like the other loaders, this returns null when the typeface could not be created.
     */
    public static Typeface loadCheckedTypeface() {
        Typeface typeface = loadCachedTypeface(AppContextHolder.appContext, decodeString(6, new int[]{}).intern());

return typeface;
}

    // Decodes an obfuscated string, two ints (four chars) per block
    private static String decodeString(int length, int[] encoded) {
        char[] decodedBuffer = new char[4];
        char[] decoded = new char[encoded.length << 1];

        // The decoder gets a copy of the key, so cipherKey keeps its declared values whatever
        // decode does to the array it receives.
        int[] keySlice = cipherKey.clone();

        // Each pair of ints yields four chars, taken from the high and low 16 bits of each int:
        // two ints fill decoded[0..3] and four fill decoded[0..7]. encoded must have an even
        // length, or idx + 1 runs past its end.
        for (int idx = 0; idx < encoded.length; idx = idx +2) {
            decodedBuffer[0] = (char) (encoded[idx] >> 16);
            decodedBuffer[1] = (char) encoded[idx];
            decodedBuffer[2] = (char) (encoded[idx + 1] >> 16);
            decodedBuffer[3] = (char) encoded[idx + 1];

            ArrayDecoder.decode(decodedBuffer, keySlice, false);

            decoded[idx << 1] = decodedBuffer[0];
            decoded[(idx << 1) + 1] = decodedBuffer[1];
            decoded[(idx << 1) + 2] = decodedBuffer[2];
            decoded[(idx << 1) + 3] = decodedBuffer[3];
        }

        // length trims the padded result, so it must not exceed twice encoded.length.
        return new String(decoded, 0, length);
    }
}
