package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * One display list kept in two buffers. lists[currentIndex] is the list on screen; a change is
 * applied to a copy in the other buffer, handed to each callback as a ChangeSet (the old items and
 * the operations), and only then does currentIndex switch to the new list and the listeners hear of
 * it.
 */
public class ListDataHolder<T> {
    @SuppressWarnings("unchecked")
    public final List<T>[] lists = new List[]{new ArrayList<T>(), new ArrayList<T>()};
    public int currentIndex;
    public final ArrayList<Listener> listeners = new ArrayList<>();
    final ArrayList<Callback<T>> callbacks = new ArrayList<>();
    /** Builds modelSet from the list on each change, when set. */
    public SpanProvider<T> textFactory;
    /** What textFactory built for the current list (position for position). */
    public Object modelSet;

    public interface Listener {
        void onDataChanged();
    }

    public interface Callback<V> {
        void applyChanges(ChangeSet<V> changes);
    }

    /** A ready page to put into the list next to anchor (or at the start/end when anchor is null). */
    public static final class Request<T> {
        public final ItemsPage<T> page;
        public final T anchor;
        public final boolean before;

        public Request(ItemsPage<T> page, T anchor, boolean before) {
            this.page = page;
            this.anchor = anchor;
            this.before = before;
        }
    }

    public final void register(Callback<T> callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        if (textFactory != null) {
            modelSet = textFactory.buildSpans(lists[currentIndex]);
        }
    }

    public final void unregister(Callback<T> callback) {
        callbacks.remove(callback);
    }

    /** Applies the operations in order; see the class comment. */
    public final void applyChanges(List<ChangeOp<T>> operations) {
        if (operations.isEmpty()) {
            return;
        }
        List<T> current = lists[currentIndex];
        List<T> next = lists[1 - currentIndex];
        next.clear();
        next.addAll(current);
        for (ChangeOp<T> op : operations) {
            op.applyTo(next);
        }
        for (Callback<T> callback : new ArrayList<>(callbacks)) {
            callback.applyChanges(new ChangeSet<>(new ArrayList<>(current), new ArrayList<>(operations)));
        }
        currentIndex = 1 - currentIndex;
        if (textFactory != null) {
            modelSet = textFactory.buildSpans(next);
        }
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onDataChanged();
        }
    }

    /** Puts a ready page into the list as the request says. */
    final void insertPage(Request<T> request) {
        List<T> current = lists[currentIndex];
        int position;
        if (request.anchor == null) {
            position = request.before ? 0 : current.size();
        } else {
            position = current.indexOf(request.anchor) + (request.before ? 0 : 1);
        }
        List<ChangeOp<T>> operations = new ArrayList<>();
        operations.add(ChangeOp.add(position, new ArrayList<>(request.page.items)));
        applyChanges(operations);
    }
}
