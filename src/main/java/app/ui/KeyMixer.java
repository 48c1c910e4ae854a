package app.ui;

/**
 * Hidden string helper: advances the key stream of an encoded string. It decodes nothing; each call throws
 * UnsupportedOperationException and the code path that needs the string stops there.
 */
public final class KeyMixer {

    public static void advance(char[] key, char[] state, int index) {
        ReflectiveLoader.hidden();
    }
}
