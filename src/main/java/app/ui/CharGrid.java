package app.ui;

/**
 * Hidden string helper: the grid cipher of ProfileResultCallback's encoded strings. It decodes nothing; each call
 * throws UnsupportedOperationException and the code path that needs the string stops there.
 */
final class CharGrid {

    static int rowOf(char c, char key) { return (Integer) ReflectiveLoader.hidden(); }
    static int colOf(char c, char key) { return (Integer) ReflectiveLoader.hidden(); }
    static int inverse(int index, char key) { return (Integer) ReflectiveLoader.hidden(); }
    static int combine(int row, int col, char key) { return (Integer) ReflectiveLoader.hidden(); }
}
