/*
 * Base event whose string form is its key, which EventBus uses for routing.
 */
package app.ui;

public abstract class Event {
    public abstract String getKey();

    @Override
    public String toString() {
        return this.getKey();
    }
}
