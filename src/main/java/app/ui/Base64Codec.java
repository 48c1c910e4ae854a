package app.ui;

/**
 * Hidden string helper: decodes encoded char arrays with a long key. It decodes nothing: each call throws
 * UnsupportedOperationException and the code path that needs the string stops there.
 */
public final class Base64Codec {
    public static char[] decode(long key, char[] data) {
        ReflectiveLoader.hidden();
        return null;
    }
}
