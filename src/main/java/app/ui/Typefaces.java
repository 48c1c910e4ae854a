/*
 * Hands out platform typefaces: both regular accessors give the default, bold gives the default
 * bold, and medium asks for the sans-serif-medium family by name.
 */
package app.ui;

import android.graphics.Typeface;

/** The app's text typefaces: the system sans-serif family. */
public final class Typefaces {

    public static Typeface defaultTypeface() {
        return Typeface.DEFAULT;
    }

    public static Typeface getRegular() {
        return Typeface.DEFAULT;
    }

    public static Typeface bold() {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getMedium() {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }
}
