package app.ui;

import java.util.Locale;

/** Text helpers of the country list. */
final class TextUtils2 {

    /** The name of the country with the given ISO 3166 code, in the device's language. */
    static String getCountryName(String regionCode) {
        return new Locale("", regionCode).getDisplayCountry();
    }
}
