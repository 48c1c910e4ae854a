/*
 * Finds the component class through ClassLookup, then calls its no-argument methods and reads its
 * fields by reflection. Each accessor starts from instance(), the holder that a static call
 * returns. session() calls a method on that holder, and theme() reads a field from it.
 */
package app.ui;

/**
 * Reaches the application's component holder and its members by reflection.
 * Failures inside invoked methods are rethrown as their original cause.
 */
final class ReflectiveComponents {

    private ReflectiveComponents() {
    }

    private static Class<?> componentsClass() {
        // The class is resolved again on every use, because nothing here caches it.
        return (Class<?>) ClassLookup.find(4, 0, '\u7425');
    }

    static Object call(Object target, String name) {
        try {
            return componentsClass().getMethod(name).invoke(target);
        } catch (Throwable e) {
            // Reflective invoke wraps an exception from the target method in
            // InvocationTargetException. Any throwable that has a cause is therefore replaced by
            // that cause, and one without a cause is rethrown as it is.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    static Object instance() {
        // A null target makes the reflective call static.
        return call(null, "\u02ca");
    }

    static Object session() {
        return call(instance(), "\u02cf");
    }

    static ThemeColors theme() {
        Object components = instance();
        try {
            return (ThemeColors) componentsClass().getField("\u02ca").get(components);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Throws any throwable, checked ones included, without declaring it. The generic cast is
     * erased, and the RuntimeException return type only exists so callers can write throw in front
     * of the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
