package app.ui;

/**
 * Hidden string helper: the grid cipher that the first commit's decoders look characters up in. It decodes nothing;
 * each call throws UnsupportedOperationException and the code path that needs the string stops there.
 */
public final class CharCipher {

    public static int row(char c, char key) { return (Integer) ReflectiveLoader.hidden(); }
    public static int col(char c, char key) { return (Integer) ReflectiveLoader.hidden(); }
    public static int index(int position, char key) { return (Integer) ReflectiveLoader.hidden(); }
    public static int combine(int row, int column, char key) { return (Integer) ReflectiveLoader.hidden(); }
}
