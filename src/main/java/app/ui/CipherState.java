package app.ui;

/**
 * Hidden string helper: it mixes the key state of FileStorage's encoded strings. It decodes nothing; each call throws
 * UnsupportedOperationException and the code path that needs the string stops there.
 */
public final class CipherState {

    public static void update(char[] key, char[] state, int index) {
        ReflectiveLoader.hidden();
    }
}
