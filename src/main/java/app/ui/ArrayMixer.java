package app.ui;

/**
 * Hidden string helper: mixes the key state of an encoded string. It decodes nothing; each call throws
 * UnsupportedOperationException and the code path that needs the string stops there.
 */
public final class ArrayMixer {

    public static void mix(char[] key, char[] state, int index) {
        ReflectiveLoader.hidden();
    }
}
