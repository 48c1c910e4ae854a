package app.ui;

import android.os.Build;

/** Device quirks. */
public final class DeviceChecks {

    /** LG's Android 4.1 firmware crashes when the hardware menu key opens the options menu: those devices open it
     * themselves, with the permanent-menu-key flag cleared. */
    public static boolean shouldPatchMenu() {
        return Build.VERSION.SDK_INT == 16 && "LGE".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
