package app.ui;

import android.os.Build;

/** Checks of the device's Android version. */
public final class ApiLevel {
    private ApiLevel() {
    }

    public static boolean atLeastKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
