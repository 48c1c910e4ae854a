package app.ui;

/**
 * Hidden string helper working on blocks of characters with an int key. It decodes nothing: each call throws
 * UnsupportedOperationException and the code path that needs the string stops there. BlockCipher and the other block
 * names of it extend it.
 */
public class ArrayDecoder {

    public static void decode(char[] block, int[] key, boolean encrypt) { ReflectiveLoader.hidden(); }
    public static void process(char[] block, int[] key, boolean encrypt) { ReflectiveLoader.hidden(); }
    public static void decryptBlock(char[] block, int[] key, boolean encrypt) { ReflectiveLoader.hidden(); }
    public static void transform(char[] block, int[] key, boolean encrypt) { ReflectiveLoader.hidden(); }
}
