package app.ui;

/**
 * Hidden string helper: the first commit hands it encoded character arrays. It decodes none of them; each call throws
 * UnsupportedOperationException and the code path that needs the string stops there. CharCodec is another name of it.
 */
public class CharArrayDecoder {

    public static char[] decode(long key, char[] encoded) { return (char[]) ReflectiveLoader.hidden(); }
    public static char[] decodeChars(long key, char[] encoded) { return (char[]) ReflectiveLoader.hidden(); }
    public static char[] transform(long key, char[] encoded) { return (char[]) ReflectiveLoader.hidden(); }
}
