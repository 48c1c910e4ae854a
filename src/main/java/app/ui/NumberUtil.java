package app.ui;

import java.io.IOException;

/**
 * Narrowing of codec numbers (moved here from Utils.toIntExact, which now calls it).
 */
public final class NumberUtil {

    /**
     * Out-of-range values throw an IOException unchecked through rethrow. Example: 2147483648L
     * throws "Too big value".
     */
    public static int toIntExact(long value) {
        try {
            if(value < Integer.MIN_VALUE) {
                throw new IOException("Too small value");
            }else if(value > (long) Integer.MAX_VALUE) {
                throw new IOException("Too big value");
            }else {
                return (int)value;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write "throw rethrow(x)"; it never
        // returns normally.
        throw (T) thrown;
    }
}
