package app.ui;

/**
 * hidden: stands for the key-stream step of the code's hidden strings; it decodes nothing and
 * throws UnsupportedOperationException.
 */
public final class CipherState {
    private CipherState() {
    }

    public static void update(char[] s0, char[] s1, int index) {
        throw new UnsupportedOperationException("hidden string");
    }
}
