package app.ui;

/**
 * Hidden string helper: the grid of the pair cipher that some files decode their strings with. Nothing is decoded
 * here: each call throws UnsupportedOperationException, and the path that needs it stops there.
 */
public final class CharCipher {
    private static int hidden() {
        throw new UnsupportedOperationException("hidden strings: not decoded");
    }

    public static int rowOf(char c, char width) { return hidden(); }
    public static int columnOf(char c, char width) { return hidden(); }
    public static int indexOf(int row, int column, char width) { return hidden(); }
    public static int shift(int index, char width) { return hidden(); }
    public static int row(char c, char key) { return hidden(); }
    public static int col(char c, char key) { return hidden(); }
    public static int index(int position, char key) { return hidden(); }
    public static int combine(int row, int column, char key) { return hidden(); }
    public static void transform(char[] block, int[] key, boolean encrypt) { hidden(); }
    public static int colOf(char c, char key) { return hidden(); }
    public static int cellAt(int index, char key) { return hidden(); }
    public static int resolveIndex(int row, int column, char key) { return hidden(); }
    public static int column(char c, char key) { return hidden(); }
    public static int invert(int index, char key) { return hidden(); }
    public static int lookup(int row, int column, char key) { return hidden(); }
}
