/*
 * Groups static UI helpers: a cached tablet flag from a boolean resource, posting Runnables to the
 * main thread through a shared Handler created on first use, and tinting a list's overscroll edge
 * effects by reading two AbsListView fields through reflection. The field names come from
 * decodeString, which rebuilds text from encodedChars through a chain of character steps. State
 * sits in static fields and in Utils.appContext and Utils.mainHandler, so Utils.appContext must be
 * set before isTablet or postToMain runs.
 */
package app.ui;

import android.os.Build;
import android.os.Handler;
import android.widget.AbsListView;
import android.widget.EdgeEffect;

import java.lang.reflect.Field;

public class ViewHelper {
    // Parity counters; some branches depend on them and deliberately fail.
    private static int counter = 0, counterMirror = 1;
    private static char[] encodedChars = {};
    /**
     * Null until isTablet first reads the resource; after that it holds the answer for every later
     * call.
     */
    private static Boolean isTablet = null;
    /**
     * Tag passed to ErrorLogger when reflection in setEdgeColor fails.
     */
    private static String className = ViewHelper.class.getName();

    static {

        counterMirror = 1;

        encodedChars = new char[]{};

        isTablet = null;

        className = ViewHelper.class.getName();

        int i = counter + 93;
        counterMirror = i % 128;

    }

    /**
     * Reads R.bool.isTablet once and caches it, so later configuration changes are not seen here.
     */
    public static boolean isTablet() {
        boolean result;
        int i = counter + 3;
        counterMirror = i % 128;
        if (isTablet == null) {

            i = counter + 33;

            counterMirror = i % 128;

            if (i % 2 != 0) {
                isTablet = Utils.appContext.getResources().getBoolean(R.bool.isTablet);
            } else {

                isTablet = Utils.appContext.getResources().getBoolean(R.bool.isTablet);

                ViewHelper instance = null;

                instance.hashCode();

            }

            i = counter + 25;

            counterMirror = i % 128;

        }

        result = isTablet;
        i = counter + 65;
        counterMirror = i % 128;
        if (i % 2 == 0) {
            int unused = 51 / 0;
        }
        return result;
    }

    /**
     * Runs runnable on the main looper, either at once with post or after millis milliseconds with
     * postDelayed; Utils.mainHandler is built from the app context's main looper on first use and
     * reused after.
     */
    public static void postToMain(final Runnable runnable, final long millis) {
        int i = counterMirror + 105;
        counter = i % 128;
        boolean postNow;
        if (i % 2 != 0) {
            postNow = millis == 1;
        } else {
            postNow = millis == 0;
        }
        if (!postNow) {
            if (Utils.mainHandler == null)
                Utils.mainHandler = new Handler(Utils.appContext.getMainLooper());
            Utils.mainHandler.postDelayed(runnable, millis);
            return;
        }
        if (Utils.mainHandler == null) {
            Utils.mainHandler = new Handler(Utils.appContext.getMainLooper());
        }
        Utils.mainHandler.post(runnable);
        i = counter + 57;
        counterMirror = i % 128;
        if (i % 2 == 0) {
            int unused = 15 / 0;
        }
    }

    /**
     * Sets both overscroll glows of listView to the opaque color 0xfff5f6f7 (alpha 0xff, red 0xf5,
     * green 0xf6, blue 0xf7); EdgeEffect.setColor exists only from API 21, so older versions skip
     * the tinting.
     */
    public static void setEdgeColor(AbsListView listView) {
        int i;
        if (Build.VERSION.SDK_INT >= 21) {
            i = counterMirror + 51;
            counter = i % 128;
            try {
                // First edge effect of the list
                Field edge = AbsListView.class.getDeclaredField(decodeString(true, new int[]{}, new byte[]{}).intern());
                edge.setAccessible(true);
                EdgeEffect effect = (EdgeEffect) edge.get(listView);
                if (effect != null) {

                    (effect).setColor(0xfff5f6f7);

                }

                // Second edge effect of the list
                edge = AbsListView.class.getDeclaredField(decodeString(true, new int[]{}, new byte[]{}).intern());
                edge.setAccessible(true);
                effect = (EdgeEffect) edge.get(listView);
                if (effect != null) {
                    i = counterMirror + 35;
                    counter = i % 128;
                    (effect).setColor(0xfff5f6f7);
                    if (i % 2 != 0) {
                        ViewHelper instance = null;
                        instance.hashCode();
                    }
                }
                return;
            } catch (Exception e) {

                // Any reflection failure, such as a missing field or denied access, is logged and
                // the list keeps its default glow.
                ErrorLogger.logException(className, e);

            }
        }
        i = counterMirror + 55;
        counter = i % 128;
        switch (i % 2 != 0 ? 84 : 72) {
            case 72:

                break;

            default:

                int[] array = null;

                int size = array.length;
        }
    }

    // Rebuilds a string from a slice of encodedChars described by params.
    private static String decodeString(boolean reverse, final int[] params, final byte[]
            additionalComplexity) {
        // Expects params as start, size, adder and rotation count, with start + size within
        // encodedChars, rotation at most size, and additionalComplexity, when given, at least size
        // long.
        int i;
        int startPos = params[0];
        final int size = params[1];
        final int adder = params[2];
        final int complexity = params[3];
        char[] result = new char[size];
        System.arraycopy(encodedChars, startPos, result, 0, size);

        // Each output char is twice the input, plus one where the flag picks it, minus the
        // previous output; e.g. input 3 with the flag set after previous 2 gives 6 + 1 - 2 = 5.
        if (additionalComplexity != null) {
            char previous = 0;
            final char[] complexResult = new char[size];
            for (int i1 = 0; i1 < size; i1++) {
                i = counterMirror + 5;
                counter = i % 128;
                boolean addOne;
                if (i % 2 != 0) {
                    addOne = additionalComplexity[i1] == 0;
                } else {
                    addOne = additionalComplexity[i1] == 1;
                }
                if (addOne) {
                    complexResult[i1] = (char) ((result[i1] << 1) + 1 - previous);
                } else {
                    complexResult[i1] = (char) ((result[i1] << 1) - previous);
                }
                previous = complexResult[i1];
            }

            result = complexResult;
        }

        // Rotates left by complexity: with size 5 and complexity 2, abcde becomes cdeab.
        if (complexity > 0) {

            final char[] complexResult2 = new char[size];

            System.arraycopy(result, 0, complexResult2, 0, size);

            System.arraycopy(complexResult2, 0, result, size - complexity, complexity);

            System.arraycopy(complexResult2, complexity, result, 0, size - complexity);

        }

        if (reverse) {
            char[] reversed = new char[size];
            for (int i2 = 0; i2 < size; i2++) {
                reversed[i2] = result[size - i2 - 1];
            }

            result = reversed;
        }

        // Shifts every char down by adder; chars are unsigned, so a value below adder wraps around
        // to near 0xffff.
        if (adder > 0) {

            for (int i3 = 0; i3 < size; i3++) {

                result[i3] -= params[2];

            }

        }

        String stringResult = new String(result);

        i = counterMirror + 79;

        counter = i % 128;

        return stringResult;
    }
}
