/*
 * Wraps a collection without copying it, so iteration shows later changes to it; map applies the
 * mapper to every item at once and wraps the results in a new list.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/** The items of a collection, mapped one by one. */
public final class CollectionStream<T> implements Iterable<T> {
    private final Collection<T> items;

    public CollectionStream(Collection<T> items) {
        this.items = items;
    }

    public CollectionStream<Object> map(Mapper mapper) {
        List<Object> mapped = new ArrayList<>();
        for (T item : items) {
            mapped.add(mapper.apply(item));
        }
        return new CollectionStream<>(mapped);
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
