package app.ui;

/**
 * Hidden-string helper: the first commit decodes its hidden texts through it. It decodes nothing here
 * on purpose; every call throws UnsupportedOperationException.
 */
public final class CharPairCipher {
    private CharPairCipher() {
    }

    public static void decrypt(char[] pair, char key1, char key2, char key3, char key4) {
        throw new UnsupportedOperationException("hidden string");
    }
}
