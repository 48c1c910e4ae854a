package app.ui;

/**
 * Hidden string helper: deciphers encoded character pairs with four keys. Nothing is decoded here: the call throws
 * UnsupportedOperationException, and the path that needs it stops there.
 */
public final class PairCipher {
    public static void decipher(char[] pair, char key1, char key2, char key3, char key4) {
        throw new UnsupportedOperationException("hidden strings: not decoded");
    }
}
