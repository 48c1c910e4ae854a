package app.ui;

import java.util.List;

/** A page of items; key is where the page after it (or before it) starts, null at the end. */
public final class ItemsPage<T> {
    public final List<T> items;
    public final Object key;

    public ItemsPage(List<T> items) {
        this(items, null);
    }

    public ItemsPage(List<T> items, Object key) {
        this.items = items;
        this.key = key;
    }
}
