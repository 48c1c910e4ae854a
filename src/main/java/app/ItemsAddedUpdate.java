/*
 * An update holding the added items; the constructor keeps the given list itself.
 */
package app;

import java.util.List;

/** Update: items were added. */
public final class ItemsAddedUpdate extends Update {
    public final List<Object> items;

    public ItemsAddedUpdate(List<Object> items) {
        this.items = items;
    }
}
