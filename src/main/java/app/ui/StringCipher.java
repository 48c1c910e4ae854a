package app.ui;

/**
 * Hidden string helper: block and char-pair decryption of string literals. It decodes nothing: each call throws
 * UnsupportedOperationException and the code path that needs the string stops there.
 */
public final class StringCipher {
    public static void decodeBlock(char[] block, int[] key, boolean encrypt) { ReflectiveLoader.hidden(); }
    public static void transform(char[] pair, char k1, char k2, char k3, char k4) { ReflectiveLoader.hidden(); }
    public static void decode(char[] pair, char k1, char k2, char k3, char k4) { ReflectiveLoader.hidden(); }
    public static void decipher(char[] pair, char k1, char k2, char k3, char k4) { ReflectiveLoader.hidden(); }
    public static void decrypt(char[] pair, char k1, char k2, char k3, char k4) { ReflectiveLoader.hidden(); }
}
