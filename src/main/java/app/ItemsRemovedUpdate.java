/*
 * An update holding the removed items; the constructor keeps the given list itself.
 */
package app;

import java.util.List;

/** Update: items were removed. */
public final class ItemsRemovedUpdate extends Update {
    public final List<Object> items;

    public ItemsRemovedUpdate(List<Object> items) {
        this.items = items;
    }
}
