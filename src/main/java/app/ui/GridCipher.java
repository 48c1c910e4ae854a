package app.ui;

/**
 * hidden: stands for the grid cipher that the code's hidden strings are decoded with; it decodes
 * nothing. Every call throws UnsupportedOperationException.
 */
public final class GridCipher {
    private GridCipher() {
    }

    public static int row(char c, char key) {
        throw new UnsupportedOperationException("hidden string");
    }

    public static int column(char c, char key) {
        throw new UnsupportedOperationException("hidden string");
    }

    public static int shift(int position, char key) {
        throw new UnsupportedOperationException("hidden string");
    }

    public static int index(int row, int column, char key) {
        throw new UnsupportedOperationException("hidden string");
    }
}
