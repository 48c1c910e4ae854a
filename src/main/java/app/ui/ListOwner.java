/*
 * Gives an observable value a fixed name and registers ValueListener instances, optionally with an
 * immediate call.
 */
package app.ui;

/** A named observable setting with a default value. */
public class ListOwner<T> extends MediaTask<T> {
    public final String name;

    public ListOwner(String name, T defaultValue) {
        super(defaultValue);
        this.name = name;
    }

    public void addListener(ValueListener<T> listener) {
        super.addListener(listener, false);
    }

    /**
     * Passing true calls the listener at once, on the caller's thread, with the current value.
     */
    public void addListenerAndNotify(ValueListener<T> listener, boolean updateImmediate) {
        super.addListener(listener, updateImmediate);
    }

    public void removeListener(ValueListener<T> listener) {
        super.removeListener(listener);
    }
}
