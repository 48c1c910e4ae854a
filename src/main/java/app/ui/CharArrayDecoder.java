package app.ui;

/**
 * hidden: stands for the decoder of the code's hidden strings; it decodes nothing and throws
 * UnsupportedOperationException.
 */
public final class CharArrayDecoder {
    private CharArrayDecoder() {
    }

    public static char[] decode(long key, char[] encoded) {
        throw new UnsupportedOperationException("hidden string");
    }
}
