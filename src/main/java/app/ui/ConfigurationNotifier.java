/*
 * Converts dp and sp values to pixels and reports screen size, system bar heights, dots per
 * centimetre and orientation, mostly through the resources of AppContextHolder.appContext. Density
 * is cached in a static field where 0.0f means not yet loaded: dpToPx, getDensity and
 * dpToPixelsFloat fill it lazily, while refreshMetrics overwrites it. The static initializer runs
 * refreshMetrics once, which fills screenSize and displayMetrics; getDotsPerCm and readers of
 * screenSize see only the latest refresh, whereas getScreenWidth and getScreenHeight read live
 * metrics each time. Resource and service names are rebuilt on every call by decodeString from
 * encodedData.
 */
package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ConfigurationNotifier {
    /**
     * Cached display density with 0.0f marking it as unloaded; refreshMetrics overwrites it on
     * every call, while the lazy readers fill it only while it is still 0.0f.
     */
    private static float density = 0.0f;
    /**
     * Cached font scaling density, set only by spToPx and never by refreshMetrics, so a font scale
     * change after the first spToPx call is not picked up.
     */
    private static float scaledDensity = 0.0f;
    /**
     * Screen size in pixels, written in place by refreshMetrics; it is public and mutable, so
     * every caller shares this one Point instance.
     */
    public static Point screenSize = null;
    /**
     * Filled by refreshMetrics from the default display and read by getDotsPerCm for xdpi and
     * ydpi.
     */
    private static DisplayMetrics displayMetrics = null;
    /**
     * Set in the static initializer and read only by decodeString, where decodeOffset is added to
     * each caller's dataIndex to form an index into encodedData.
     */
    private static int decodeOffset = 0;
    private static int decodeSeedA = 0;
    private static byte[] encodedData = null;
    private static int decodeShift = 0;
    // Counters updated on every call; their parity selects between equivalent branches.
    private static int guardIndex = 0;
    private static int guardSlot = 0;

    // Rebuilds a string from encodedData: each character is the previous one plus the shifted, xor-ed data byte.
    private static String decodeString(int charBase, int lengthDelta, short addend, byte xorKey, int dataIndex) {
        StringBuilder builder = new StringBuilder();
        int counter;
        int length;
        int lengthFromData;
        // The length is decodeShift plus lengthDelta, so with decodeShift 8 a lengthDelta of 9
        // gives 17 characters and -3 gives 5; only a sum of exactly -1 switches to reading the
        // length from the data byte at decodeOffset plus dataIndex.
        if ((length = ConfigurationNotifier.decodeShift + lengthDelta) == -1) {
            lengthFromData = 1;
        } else {
            lengthFromData = 0;
            counter = ConfigurationNotifier.guardSlot + 15;
            ConfigurationNotifier.guardIndex = counter % 128;
        }

        if (lengthFromData != 0) {
            counter = ConfigurationNotifier.guardSlot + 17;
            ConfigurationNotifier.guardIndex = counter % 128;
            if (ConfigurationNotifier.encodedData != null) {
                // The stored length byte is shifted by decodeShift, and the extra 1 added to the
                // start position below moves reading past this byte.
                length = (byte) (ConfigurationNotifier.encodedData[ConfigurationNotifier.decodeOffset + dataIndex] + ConfigurationNotifier.decodeShift);
                counter = ConfigurationNotifier.guardSlot + 87;
                ConfigurationNotifier.guardIndex = counter % 128;
            } else {
                length = (short) (((short[]) null)[ConfigurationNotifier.decodeOffset + dataIndex] + ConfigurationNotifier.decodeShift);
            }
        }

        // A length of zero or less skips the loop and returns an empty string.
        if (length > 0) {
            counter = ConfigurationNotifier.guardSlot + 53;
            ConfigurationNotifier.guardIndex = counter % 128;
            // Bytes are read backwards: for dataIndex 1019686528 and length 17 the base index is
            // 0, position starts at 0 + 17 - 2 = 15, and bytes 15 down to 0 supply characters two
            // to seventeen.
            int position = dataIndex + length - 2 + ConfigurationNotifier.decodeOffset + (lengthFromData != 0 ? 1 : 0);
            // The first character uses no data byte and comes from decodeSeedA plus charBase
            // alone, which is why only length - 1 bytes are consumed.
            char current = (char) (ConfigurationNotifier.decodeSeedA + charBase);
            builder.append(current);
            counter = ConfigurationNotifier.guardIndex + 115;
            ConfigurationNotifier.guardSlot = counter % 128;
            for (int i = 1; i < length; i++) {
                if (ConfigurationNotifier.encodedData != null) {
                    // The byte plus addend is cast back to a byte before the xor, so the sum wraps
                    // within the signed byte range.
                    current = (char) (((byte) (ConfigurationNotifier.encodedData[position--] + addend) ^ xorKey) + current);
                } else {
                    current = (char) (((short) (((short[]) null)[position--] + addend) ^ xorKey) + current);
                }
                builder.append(current);
            }
        }

        return builder.toString();
    }

    static {
        ConfigurationNotifier.guardIndex = 0;
        ConfigurationNotifier.guardSlot = 1;
        // The decoding parameters and encodedData must be assigned before refreshMetrics runs,
        // because it calls decodeString for the window service name.
        ConfigurationNotifier.decodeSeedA = 2092881389;
        ConfigurationNotifier.decodeOffset = -1019686528;
        ConfigurationNotifier.decodeShift = 8;
        ConfigurationNotifier.encodedData = new byte[]{21, 10, -25, 13, -26, 18, -10, -6, -24, 12, -11, -25, 10, -4, -10, 10, 21, 102, 18, 17, -73, -72, -75, 36, -84, 37, 125, -126, 79, -123, 78, 122, 94, 114, 80, -124, 82, 80, -121, 86, 116, 75, 79, 84, 118, 84, 99, 105, -98, -55, 112, -65, 101, -52, -56, -59, 95, 101, -95, 122, 113, -65, 94, -54, -56, 117, -54, -55, 118, -6, -97, -86, 57, 58, -33, 44, -29, 0, 0, 0, 0, 0, 0, 0};
        // Both objects are created before refreshMetrics, which writes into these existing
        // instances rather than replacing them.
        ConfigurationNotifier.screenSize = new Point();
        ConfigurationNotifier.displayMetrics = new DisplayMetrics();
        // A null configuration makes refreshMetrics use the context's current one; any exception
        // there is logged and leaves screenSize at its zero default.
        ConfigurationNotifier.refreshMetrics(AppContextHolder.appContext, null);
        int counter = ConfigurationNotifier.guardSlot + 1;
        ConfigurationNotifier.guardIndex = counter % 128;
        if (counter % 2 != 0) {
            ((ConfigurationNotifier) null).hashCode();
        }
    }

    /**
     * Rounds by adding 0.5 and truncating: at density 2.625, 10 dp gives 26.75 and so 26 px.
     * Truncation goes toward zero, so -10 dp gives -25 rather than -26.
     */
    public static int dpToPx(float dp) {
        int counter = ConfigurationNotifier.guardIndex + 29;
        ConfigurationNotifier.guardSlot = counter % 128;
        if (ConfigurationNotifier.density == 0.0f) {
            ConfigurationNotifier.density = AppContextHolder.appContext.getResources().getDisplayMetrics().density;
            counter = ConfigurationNotifier.guardSlot + 99;
            ConfigurationNotifier.guardIndex = counter % 128;
        }

        return ((int) (ConfigurationNotifier.density * dp + 0.5f));
    }

    /**
     * Uses the same rounding as dpToPx but with scaledDensity, which includes the user's font
     * scale; at scaledDensity 3.0, 14 sp gives 42.5 and so 42 px.
     */
    public static int spToPx(float sp) {
        int counter = ConfigurationNotifier.guardIndex + 107;
        ConfigurationNotifier.guardSlot = counter % 128;
        if (ConfigurationNotifier.scaledDensity == 0.0f) {
            counter = ConfigurationNotifier.guardIndex + 97;
            ConfigurationNotifier.guardSlot = counter % 128;
            if (counter % 2 == 0) {
                ConfigurationNotifier.scaledDensity = AppContextHolder.appContext.getResources().getDisplayMetrics().scaledDensity;
                int length = ((Object[]) null).length;
            } else {
                ConfigurationNotifier.scaledDensity = AppContextHolder.appContext.getResources().getDisplayMetrics().scaledDensity;
            }
        }

        int pixels = ((int) (ConfigurationNotifier.scaledDensity * sp + 0.5f));
        counter = ConfigurationNotifier.guardSlot + 67;
        ConfigurationNotifier.guardIndex = counter % 128;
        return pixels;
    }

    /**
     * Reads widthPixels live on each call instead of using screenSize, so the two can differ after
     * a configuration change that refreshMetrics has not yet seen.
     */
    public static int getScreenWidth() {
        int counter = ConfigurationNotifier.guardIndex + 3;
        ConfigurationNotifier.guardSlot = counter % 128;
        int width = AppContextHolder.appContext.getResources().getDisplayMetrics().widthPixels;
        counter = ConfigurationNotifier.guardIndex + 85;
        ConfigurationNotifier.guardSlot = counter % 128;
        return width;
    }

    /**
     * Reads heightPixels live from the application resources on each call; screenSize is not
     * consulted.
     */
    public static int getScreenHeight() {
        int counter = ConfigurationNotifier.guardSlot + 41;
        ConfigurationNotifier.guardIndex = counter % 128;
        int height;
        if (counter % 2 != 0) {
            height = AppContextHolder.appContext.getResources().getDisplayMetrics().heightPixels;
            int zero = 84 / 0;
        } else {
            height = AppContextHolder.appContext.getResources().getDisplayMetrics().heightPixels;
        }

        counter = ConfigurationNotifier.guardIndex + 107;
        ConfigurationNotifier.guardSlot = counter % 128;
        return height;
    }

    /**
     * Looks up a dimension resource by name, type and package, all three decoded at call time;
     * getIdentifier returns 0 when nothing matches, and the method then returns 0.
     */
    public static int getStatusBarHeight() {
        int height = 0;
        int counter;
        Resources resources = AppContextHolder.appContext.getResources();
        int identifier = resources.getIdentifier(ConfigurationNotifier.decodeString(-2092881274, 9, (short) 7, (byte) 16, 1019686528).intern(), ConfigurationNotifier.decodeString(-2092881289, -3, (short) 67, (byte) 81, 1019686544).intern(), ConfigurationNotifier.decodeString(-2092881292, -1, (short) -107, (byte) -73, 1019686548).intern());
        if (identifier > 0) {
            // getDimensionPixelSize converts the dimension to whole pixels for the current
            // density.
            height = AppContextHolder.appContext.getResources().getDimensionPixelSize(identifier);
            counter = ConfigurationNotifier.guardIndex + 65;
            ConfigurationNotifier.guardSlot = counter % 128;
        }

        counter = ConfigurationNotifier.guardIndex + 45;
        ConfigurationNotifier.guardSlot = counter % 128;
        if (counter % 2 == 0) {
            ((ConfigurationNotifier) null).hashCode();
        }

        return height;
    }

    /**
     * Returns a bar height only when a boolean resource exists and is true and the height
     * dimension also resolves; every other path ends in 0.
     */
    public static int getNavigationBarHeight() {
        int counter = ConfigurationNotifier.guardIndex + 95;
        ConfigurationNotifier.guardSlot = counter % 128;
        Resources resources = AppContextHolder.appContext.getResources();
        // The package argument is the same decoded string used in getStatusBarHeight.
        int identifier = resources.getIdentifier(ConfigurationNotifier.decodeString(-2092881290, 16, (short) 98, (byte) -44, 1019686574).intern(), ConfigurationNotifier.decodeString(-2092881291, -4, (short) 50, (byte) -47, 1019686597).intern(), ConfigurationNotifier.decodeString(-2092881292, -1, (short) -107, (byte) -73, 1019686548).intern());
        int hasNavigationBar;
        if (identifier > 0) {
            hasNavigationBar = resources.getBoolean(identifier) ? 1 : 0;
        } else {
            hasNavigationBar = 0;
        }

        if (hasNavigationBar != 0) {
            counter = ConfigurationNotifier.guardIndex + 13;
            ConfigurationNotifier.guardSlot = counter % 128;
            // The type and package arguments match the lookup in getStatusBarHeight; only the
            // resource name differs.
            int heightIdentifier = AppContextHolder.appContext.getResources().getIdentifier(ConfigurationNotifier.decodeString(-2092881279, 13, (short) -105, (byte) 24, 1019686554).intern(), ConfigurationNotifier.decodeString(-2092881289, -3, (short) 67, (byte) 81, 1019686544).intern(), ConfigurationNotifier.decodeString(-2092881292, -1, (short) -107, (byte) -73, 1019686548).intern());
            if (heightIdentifier > 0) {
                return AppContextHolder.appContext.getResources().getDimensionPixelSize(heightIdentifier);
            }
        }

        counter = ConfigurationNotifier.guardIndex + 45;
        ConfigurationNotifier.guardSlot = counter % 128;
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }

        return 0;
    }

    /**
     * Returns the cached density and may first reload it from the application resources.
     */
    public static float getDensity() {
        int counter = ConfigurationNotifier.guardSlot + 77;
        ConfigurationNotifier.guardIndex = counter % 128;
        boolean needsRefresh;
        if (counter % 2 != 0) {
            needsRefresh = ConfigurationNotifier.density == 1.0f;
        } else {
            needsRefresh = ConfigurationNotifier.density == 0.0f;
        }

        if (needsRefresh) {
            counter = ConfigurationNotifier.guardSlot + 87;
            ConfigurationNotifier.guardIndex = counter % 128;
            ConfigurationNotifier.density = AppContextHolder.appContext.getResources().getDisplayMetrics().density;
            counter = ConfigurationNotifier.guardSlot + 43;
            ConfigurationNotifier.guardIndex = counter % 128;
        }

        return ConfigurationNotifier.density;
    }

    /**
     * Rereads density from the given context, fills displayMetrics and screenSize from the default
     * display, then reconciles screenSize with the configuration's dp size; a null configuration
     * means the context's current one.
     */
    public static void refreshMetrics(Context context, Configuration configuration) {
        int counter = ConfigurationNotifier.guardSlot + 83;
        ConfigurationNotifier.guardIndex = counter % 128;
        int branch = counter % 2;
        // Everything below runs inside one try, so a failure at any step stops the rest of the
        // refresh.
        try {
            if (branch != 0) {
                ConfigurationNotifier.density = context.getResources().getDisplayMetrics().density;
                int length = ((Object[]) null).length;
                if (configuration == null) {
                    configuration = context.getResources().getConfiguration();
                }
            } else {
                ConfigurationNotifier.density = context.getResources().getDisplayMetrics().density;
                if (configuration == null) {
                    configuration = context.getResources().getConfiguration();
                }
            }

            if (configuration.keyboard != 1) {
                int hardKeyboardHidden = configuration.hardKeyboardHidden;
            }

            // The window service name is decoded on each call; a null manager or display leaves
            // displayMetrics and screenSize with their previous values.
            WindowManager windowManager = ((WindowManager) context.getSystemService(ConfigurationNotifier.decodeString(-2092881270, -2, (short) -12, (byte) 37, 1019686600).intern()));
            if (windowManager != null) {
                counter = ConfigurationNotifier.guardSlot + 45;
                ConfigurationNotifier.guardIndex = counter % 128;
                Display defaultDisplay = windowManager.getDefaultDisplay();
                if (counter % 2 != 0) {
                    int zero = 6 / 0;
                }

                if (defaultDisplay != null) {
                    // getMetrics and getSize write into the shared objects in place, so anyone
                    // holding screenSize sees the new values.
                    defaultDisplay.getMetrics(ConfigurationNotifier.displayMetrics);
                    defaultDisplay.getSize(ConfigurationNotifier.screenSize);
                    counter = ConfigurationNotifier.guardSlot + 99;
                    ConfigurationNotifier.guardIndex = counter % 128;
                }
            }

            // Prefer the configuration's size when it differs from the display size by more than 3 px.
            if (configuration.screenWidthDp != 0) {
                // Converts dp to pixels rounding up: 411 dp at density 2.625 gives 1078.875 and so
                // 1079, and against a display width of 1080 the difference is 1, so 1080 is kept.
                // A screenWidthDp of 0 means undefined and skips this step.
                int width = ((int) Math.ceil(((double) (((float) configuration.screenWidthDp) * ConfigurationNotifier.density))));
                if (Math.abs(ConfigurationNotifier.screenSize.x - width) > 3) {
                    ConfigurationNotifier.screenSize.x = width;
                }
            }

            if (configuration.screenHeightDp != 0) {
                // Height follows the same rule, using the density read at the start of this call.
                int height = ((int) Math.ceil(((double) (((float) configuration.screenHeightDp) * ConfigurationNotifier.density))));
                if (Math.abs(ConfigurationNotifier.screenSize.y - height) > 3) {
                    ConfigurationNotifier.screenSize.y = height;
                }
            }
        } catch (Exception e) {
            // The exception is logged under this class's name and the method returns, so fields
            // already updated earlier in the call keep their new values.
            ErrorLogger.logException(ConfigurationNotifier.class.getName(), e);
            return;
        }

        counter = ConfigurationNotifier.guardIndex + 65;
        ConfigurationNotifier.guardSlot = counter % 128;
        if (counter % 2 == 0) {
            int zero = 6 / 0;
        }
    }

    /**
     * Unlike dpToPx, the result is not rounded: 10 dp at density 2.625 gives 26.25. A dp of 0
     * returns 0 without loading density.
     */
    public static float dpToPixelsFloat(float dp) {
        int counter = ConfigurationNotifier.guardSlot + 67;
        ConfigurationNotifier.guardIndex = counter % 128;
        if (dp == 0.0f) {
            counter = ConfigurationNotifier.guardSlot + 39;
            ConfigurationNotifier.guardIndex = counter % 128;
            return 0.0f;
        }

        // A density cached by refreshMetrics or an earlier call is used as is.
        if (ConfigurationNotifier.density != 0.0f) {
            return ConfigurationNotifier.density * dp;
        }

        counter = ConfigurationNotifier.guardSlot + 59;
        ConfigurationNotifier.guardIndex = counter % 128;
        if (counter % 2 != 0) {
            ConfigurationNotifier.density = AppContextHolder.appContext.getResources().getDisplayMetrics().density;
            int zero = 58 / 0;
        } else {
            ConfigurationNotifier.density = AppContextHolder.appContext.getResources().getDisplayMetrics().density;
        }

        return ConfigurationNotifier.density * dp;
    }

    /**
     * Uses xdpi for horizontal and ydpi otherwise, both taken from displayMetrics as filled by the
     * last refreshMetrics rather than from live metrics.
     */
    public static float getDotsPerCm(boolean horizontal) {
        int counter = ConfigurationNotifier.guardIndex + 41;
        ConfigurationNotifier.guardSlot = counter % 128;
        if (counter % 2 == 0) {
            int zero = 36 / 0;
        }

        float dpi;
        if (horizontal) {
            dpi = ConfigurationNotifier.displayMetrics.xdpi;
        } else {
            dpi = ConfigurationNotifier.displayMetrics.ydpi;
        }

        // 0.39370078 is 1 / 2.54, so the result is dots per centimetre. For example,
        // 420 dpi gives about 165.35.
        float result = 0.39370078f * dpi;
        counter = ConfigurationNotifier.guardIndex + 55;
        ConfigurationNotifier.guardSlot = counter % 128;
        if (counter % 2 == 0) {
            int zero = 94 / 0;
        }

        return result;
    }

    /**
     * Reads the orientation live from the application configuration, such as
     * Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE.
     */
    public static int getOrientation() {
        int counter = ConfigurationNotifier.guardSlot + 19;
        ConfigurationNotifier.guardIndex = counter % 128;
        int orientation = AppContextHolder.appContext.getResources().getConfiguration().orientation;
        counter = ConfigurationNotifier.guardSlot + 31;
        ConfigurationNotifier.guardIndex = counter % 128;
        return orientation;
    }
}
