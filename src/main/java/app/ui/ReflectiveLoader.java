package app.ui;

/**
 * Hidden lookup helper. The first commit reaches its own classes, methods and fields through this helper with encoded
 * keys (and blank member names); those keys are not decoded here. Every lookup throws UnsupportedOperationException,
 * and the code path that needs it stops there. The other names the files use for it (ClassTable, ClassResolver...)
 * extend it.
 */
public class ReflectiveLoader {

    static Object hidden() {
        throw new UnsupportedOperationException("hidden lookup: not decoded");
    }

    public static Object callCharMethod(int index, int offset, char key) { return hidden(); }
    public static Object lookup(int index, int offset, char key) { return hidden(); }
    public static Object loadClass(int index, int offset, char key) { return hidden(); }
    public static Object loadObfuscatedApiCall(int index, int offset, char key) { return hidden(); }
    public static Object resolveClassByKey(int index, int offset, char key) { return hidden(); }
    public static Object resolve(int index, int offset, char key) { return hidden(); }
    public static Object get(int index, int offset, char key) { return hidden(); }
    public static Object find(int index, int offset, char key) { return hidden(); }
    public static Object load(int index, int offset, char key) { return hidden(); }
    public static Object by(int index, int offset, char key) { return hidden(); }
}
