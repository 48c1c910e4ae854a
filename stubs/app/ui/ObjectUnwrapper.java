/*
 * Wraps one object; unwrap returns it.
 */
package app.ui;

/** Stand-in for Play services' ObjectWrapper. */
public final class ObjectUnwrapper implements WrappedObject {
    private final Object value;

    ObjectUnwrapper(Object value) {
        this.value = value;
    }

    public static Object unwrap(WrappedObject wrapped) {
        return ((ObjectUnwrapper) wrapped).value;
    }
}
