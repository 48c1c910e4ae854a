package app.ui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Items queued under a tag. A tag's items are taken one at a time, in order: an item is handed
 * out only while no other item of its tag is being worked on.
 */
public final class TaskQueue<T> {
    public static final class Entry<T> {
        public final Object tag;
        public final T item;

        Entry(Object tag, T item) {
            this.tag = tag;
            this.item = item;
        }
    }

    private final LinkedList<Entry<T>> entries = new LinkedList<>();
    private final HashSet<Object> busy = new HashSet<>();

    public synchronized void put(Object tag, T item) {
        entries.add(new Entry<>(tag, item));
        notifyAll();
    }

    /** Blocks until an item of a free tag is queued; its tag stays busy until {@link #done}. */
    public synchronized Entry<T> take() throws InterruptedException {
        while (true) {
            for (Iterator<Entry<T>> it = entries.iterator(); it.hasNext(); ) {
                Entry<T> entry = it.next();
                if (!busy.contains(entry.tag)) {
                    it.remove();
                    busy.add(entry.tag);
                    return entry;
                }
            }
            wait();
        }
    }

    public synchronized void done(Object tag) {
        busy.remove(tag);
        notifyAll();
    }

    public synchronized List<T> getAll(Object tag) {
        ArrayList<T> items = new ArrayList<>();
        for (Entry<T> entry : entries) {
            if (entry.tag == tag) items.add(entry.item);
        }
        return items;
    }

    public synchronized void removeAll(Object tag) {
        entries.removeIf(entry -> entry.tag == tag);
    }
}
