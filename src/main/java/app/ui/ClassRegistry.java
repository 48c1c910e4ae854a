package app.ui;

/**
 * hidden: stands for the code's class lookup by encoded key, which is not decoded here. Every call
 * throws UnsupportedOperationException; the path that needs it stops there.
 */
public final class ClassRegistry {
    private ClassRegistry() {
    }

    public static Object get(int index, int offset, char key) {
        throw new UnsupportedOperationException("hidden class lookup");
    }
}
