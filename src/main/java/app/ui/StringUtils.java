/*
 * Capitalises the first character of a string and leaves the rest untouched, so "hello world"
 * becomes "Hello world".
 */
package app.ui;

import java.util.HashMap;

public final class StringUtils {
    static {
        new HashMap<>();
    }

    public static String capitalize(String text) {
        String result;
        // Null and empty input both yield an empty string, never null; a string already starting
        // uppercase is returned as the same object.
        if ((text == null) || (text.length() == 0)) {
            result = "";
        }
        else if (Character.isUpperCase(text.charAt(0))) {
            result = text;
        }
        else {
            StringBuilder builder = new StringBuilder();
            builder.append(Character.toUpperCase(text.charAt(0)));
            builder.append(text.substring(1));
            result = builder.toString();
        }

        return result;
    }
}
