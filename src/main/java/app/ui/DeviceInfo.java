/*
 * Builds a display name for the device from the build's manufacturer and model strings, and finds
 * a country code by trying the SIM, then the network, then the current locale. Every fixed string
 * these methods need, such as the name of the telephony service, comes from decode. Each method
 * also steps the two static counters, always setting one to the other plus an odd constant, modulo
 * 128.
 */
package app.ui;

import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public final class DeviceInfo {
    // Flow counters: evenCounter always stays even and oddCounter always stays odd.
    private static int evenCounter = 0;
    private static int oddCounter = 1;
    /**
     * Seed handed to CharArrayDecoder and also multiplied into each character's mask in decode.
     */
    private static long decodeKey = -8623736946710261275L;

    public static String getDeviceName() {
        try {
            int step = evenCounter + 123;
            oddCounter = step % 128;
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            // Case 1 is chosen when the model already begins with the manufacturer, so the
            // manufacturer is not written twice and only the capitalized model is returned.
            switch (model.startsWith(manufacturer) ? 1 : 0) {
                case 0: {
                    // Otherwise the capitalized manufacturer, a decoded string and the model are
                    // joined in that order.
                    String name = StringUtils.capitalize(manufacturer) + decode(new char[]{}).intern() + model;
                    int next = oddCounter + 65;
                    evenCounter = next % 128;
                    return name;
                }
                default: {
                    int next = oddCounter + 99;
                    evenCounter = next % 128;
                    return StringUtils.capitalize(model);
                }
            }
        } catch (Exception e) {
            // Rethrows the same exception unchanged, so callers see any failure from the Build
            // fields or capitalize directly.
            throw e;
        }
    }

    public static String getCountryCode() {
        // oddCounter is odd, so step is even (1 + 39 = 40 at start) and the else branch below is
        // the one that runs.
        int step = oddCounter + 39;
        evenCounter = step % 128;
        TelephonyManager telephonyManager;
        String country;
        if (step % 2 != 0) {
            telephonyManager = (TelephonyManager) AppContextHolder.appContext.getSystemService(decode(new char[]{}).intern());
            country = telephonyManager.getSimCountryIso();
            boolean empty = TextUtils.isEmpty(country);
            // Never reached while the counters keep their parity; throws a NullPointerException
            int length = ((Object[]) null).length;
            if (empty) {
                country = telephonyManager.getNetworkCountryIso();
            }
        } else {
            telephonyManager = (TelephonyManager) AppContextHolder.appContext.getSystemService(decode(new char[]{}).intern());
            // The SIM's country is preferred; the network's is read only when the SIM gives an
            // empty or null value.
            country = telephonyManager.getSimCountryIso();
            if (TextUtils.isEmpty(country)) {
                country = telephonyManager.getNetworkCountryIso();
            }
        }
        // The locale is the last resort, so the result can still be empty if the locale carries no
        // country.
        if (TextUtils.isEmpty(country)) {
            int next = evenCounter + 79;
            oddCounter = next % 128;
            // Fall back to the country of the current locale
            country = AppContextHolder.appContext.getResources().getConfiguration().locale.getCountry();
        }
        return country;
    }

    // Decodes an encoded string; the first four chars of the decoded array serve as the mask.
    private static String decode(char[] encoded) {
        long key = decodeKey;
        char[] chars = CharArrayDecoder.decode(key, encoded);
        // Only chars from index 4 on are unmasked, and the returned string skips the first four.
        int index = 4;
        while (index < chars.length) {
            int step = oddCounter + 123;
            evenCounter = step % 128;
            int position = index - 4;
            // The long product position * decodeKey widens the XOR to long and the cast keeps its
            // low 16 bits; e.g. index 5 uses mask chars[1] and position 1, so the key itself is
            // XORed in.
            chars[index] = (char) (chars[index] ^ chars[index % 4] ^ position * decodeKey);
            index++;
        }
        String result = new String(chars, 4, chars.length - 4);
        int step = oddCounter + 35;
        evenCounter = step % 128;
        return result;
    }
}
