package app.ui;

/**
 * Hidden string helper: a grid pair cipher (row, column, shift, index). It decodes nothing: each call throws
 * UnsupportedOperationException and the code path that needs the string stops there.
 */
public final class GridCipher {
    public static int row(char c, char key) { ReflectiveLoader.hidden(); return 0; }
    public static int column(char c, char key) { ReflectiveLoader.hidden(); return 0; }
    public static int shift(int value, char key) { ReflectiveLoader.hidden(); return 0; }
    public static int index(int row, int column, char key) { ReflectiveLoader.hidden(); return 0; }
    public static int rowOf(char c, char key) { ReflectiveLoader.hidden(); return 0; }
    public static int columnOf(char c, char key) { ReflectiveLoader.hidden(); return 0; }
    public static int next(int value, char key) { ReflectiveLoader.hidden(); return 0; }
    public static int indexAt(int row, int column, char key) { ReflectiveLoader.hidden(); return 0; }
}
