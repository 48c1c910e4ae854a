package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A paged display list. Its loader fetches pages after and before the paging keys; each page
 * answer carries the generation it was asked for, so answers to a list that has since been
 * reloaded or cleared are dropped.
 */
public class DataSource<T> extends ListDataHolder<T> {
    public enum State { LOADING, READY }

    public enum Mode { PLAIN, SESSIONED }

    /** Told when loading starts (true) and ends (false). */
    public interface Listener {
        void onToggled(boolean loading);
    }

    public interface Callback {
        default void onEnd() {
        }

        default void onItemBound(Object item) {
        }

        void onLoadSuccess(Object data);

        void onLoadComplete();
    }

    /** Paging keys: where the next and previous pages start; atEnd once the last page came. */
    public static final class Keys {
        Object next;
        Object previous;
        public boolean atEnd;

        public boolean hasNext() {
            return next != null;
        }

        public Object nextKey() {
            return next;
        }

        public boolean hasPrevious() {
            return previous != null;
        }

        public Object previousKey() {
            return previous;
        }
    }

    /** Fetches pages for one source; a null key asks for the first page. */
    public abstract static class Loader<T> {
        protected DataSource<T> source;

        public void load(ListDataHolder.Request<T> request, Runnable done) {
            source.insertPage(request);
            if (done != null) {
                done.run();
            }
        }

        public abstract void loadAfter(Object key, PageResult<T> result);

        public abstract void loadBefore(Object key, PageResult<T> result);

        public void loadAfter(long sessionId, Object key, PageResult<T> result) {
            loadAfter(key, result);
        }

        public void loadBefore(long sessionId, Object key, PageResult<T> result) {
            loadBefore(key, result);
        }
    }

    /** The live sources by key; a released source is dropped and its pending answers ignored. */
    public static final class Registry {
        private final HashMap<Object, DataSource<?>> sources = new HashMap<>();

        public final void register(Object key, DataSource<?> source) {
            source.key = key;
            source.registry = this;
            source.registered = true;
            sources.put(key, source);
        }

        public final DataSource<?> get(Object key) {
            return sources.get(key);
        }

        public final void release(Object key) {
            DataSource<?> source = sources.remove(key);
            if (source != null) {
                source.registered = false;
                source.generation++;
                source.listeners.clear();
                source.callbacks.clear();
            }
        }
    }

    public final Loader<T> loader;
    public Keys keys = new Keys();
    public boolean loadingAfter;
    public boolean loadingBefore;
    public int generation;
    public Mode mode = Mode.PLAIN;
    public long sessionId;
    public Callback callback;
    public State state = State.READY;
    public String query;
    public Listener toggleListener;
    public boolean global;
    public boolean registered;
    public Object key;
    public Registry registry;

    public DataSource(Loader<T> loader) {
        this.loader = loader;
        loader.source = this;
    }

    /** Reloads the list from its first page for the query; the loader reads query. */
    public final void setQuery(String query) {
        this.query = query;
        load(null, false);
    }

    /** Empties the list and drops the answers still on their way. */
    public final void clear() {
        generation++;
        keys = new Keys();
        loadingAfter = false;
        loadingBefore = false;
        setState(State.READY);
        removeAll();
    }

    /**
     * Reloads the list starting at anchor (null: the first page); with both, the page before the
     * anchor is fetched too.
     */
    public final void load(Object anchor, boolean both) {
        generation++;
        keys = new Keys();
        removeAll();
        setState(State.LOADING);
        loadingAfter = true;
        requestAfter(anchor);
        if (both) {
            loadingBefore = true;
            PageResult<T> result = new PageResult<>(this, generation, new BeforeLoadCallback<>(this, generation));
            if (mode != Mode.SESSIONED) loader.loadBefore(anchor, result);
            else loader.loadBefore(sessionId, anchor, result);
        }
    }

    private void requestAfter(Object key) {
        PageResult<T> result = new PageResult<>(this, generation, new AfterLoadCallback<>(this, generation));
        if (mode != Mode.SESSIONED) loader.loadAfter(key, result);
        else loader.loadAfter(sessionId, key, result);
    }

    private void removeAll() {
        int size = lists[currentIndex].size();
        if (size > 0) {
            List<ChangeOp<T>> operations = new ArrayList<>();
            operations.add(ChangeOp.<T>remove(0, size));
            applyChanges(operations);
        }
    }

    final void setState(State state) {
        if (this.state != state) {
            this.state = state;
            if (toggleListener != null) {
                toggleListener.onToggled(state == State.LOADING);
            }
        }
    }

    /** After a page came: the first page of a load ends the loading state. */
    final void pageLoaded(ItemsPage<T> page) {
        if (state == State.LOADING) {
            setState(State.READY);
            if (callback != null) {
                callback.onLoadSuccess(page);
                callback.onLoadComplete();
            }
        }
    }
}
