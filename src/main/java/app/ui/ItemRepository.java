/*
 * Keeps items of type T in an in-memory cache keyed by id, mirrors every change to a backing store
 * and then tells registered listeners. Each mutating method takes lock, updates the cache, hands a
 * matching request to the store's request executor and notifies listeners before releasing the
 * lock, so listeners see mutations in the order they were applied to the cache. Single-item reads
 * check the cache first and fill it from the store; fetch methods go straight to the store and
 * wrap the caller's callback in an adapter bound to this repository. Static helpers also build
 * FrameLayout layout params with sizes converted from dp.
 */
package app.ui;

import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ItemRepository<T extends Item & Identifiable> implements ItemSource<T> {
    /**
     * Public so other code can reach it; every access within this class happens while holding
     * lock.
     */
    public ItemCache<Long, T> cache;
    /**
     * Plain Object used only as the monitor that guards cache and serializes the cache, store and
     * listener steps of each mutation.
     */
    public Object lock;
    /**
     * Copy-on-write, so listeners can be added or removed while a notification loop walks its own
     * snapshot.
     */
    private CopyOnWriteArrayList<ItemListener<T>> listeners;
    private ItemStore<T> store;

    /**
     * store and listeners stay null here and nothing else in this class sets them, so only
     * instances built by the two-argument constructor can serve the item methods.
     */
    public ItemRepository() {
    }

    public ItemRepository(StoreConfig config, Provider<T> provider) {
        this.cache = new ItemCache<>();
        this.lock = new Object();
        this.listeners = new CopyOnWriteArrayList<>();
        // The store is built from the config and provider, and its requests executor carries every
        // write and fetch below.
        this.store = new ItemStore<>(config, provider);
    }

    @Override
    public final void addItem(T item) {
        synchronized (this.lock) {
            this.cache.put(Long.valueOf(((Identifiable) item).getId()), item);
            // The single item is wrapped in a list so the same AddItemsRequest type serves both
            // add methods.
            List<T> items = new ArrayList<>();
            items.add(item);
            // The second argument to execute is null in every call in this class.
            this.store.requests.execute(new StoreRequests.AddItemsRequest<>(items), null);
            for (ItemListener<T> listener : this.listeners) {
                // Listeners run while lock is held, so a listener that blocks delays every other
                // cache operation.
                listener.onItemAdded(item);
            }
        }
    }

    @Override
    public final void addItems(List<T> items) {
        synchronized (this.lock) {
            for (T item : items) {
                this.cache.put(Long.valueOf(((Identifiable) item).getId()), item);
            }
            this.store.requests.execute(new StoreRequests.AddItemsRequest<>(items), null);
            for (ItemListener<T> listener : this.listeners) {
                listener.onItemsAdded(items);
            }
        }
    }

    @Override
    public final void replaceItems(List<T> items) {
        synchronized (this.lock) {
            // Clearing first drops ids absent from the new list; an empty list leaves the cache
            // empty.
            this.cache.clear();
            for (T item : items) {
                this.cache.put(Long.valueOf(((Identifiable) item).getId()), item);
            }
            this.store.requests.execute(new StoreRequests.ReplaceItemsRequest<>(items), null);
            for (ItemListener<T> listener : this.listeners) {
                listener.onItemsReplaced(items);
            }
        }
    }

    @Override
    public final void removeItem(long id) {
        synchronized (this.lock) {
            // An id that is not cached still produces a remove request and a listener call.
            this.cache.remove(Long.valueOf(id));
            ItemStore<T> itemStore = this.store;
            long[] ids = {id};
            itemStore.requests.execute(new StoreRequests.RemoveIdsRequest(ids), null);
            for (ItemListener<T> listener : this.listeners) {
                listener.onItemRemoved(id);
            }
        }
    }

    @Override
    public final void removeItems(long[] ids) {
        synchronized (this.lock) {
            // An empty ids array still sends a request and notifies listeners with the empty
            // array.
            for (long id : ids) {
                this.cache.remove(Long.valueOf(id));
            }
            this.store.requests.execute(new StoreRequests.RemoveIdsRequest(ids), null);
            for (ItemListener<T> listener : this.listeners) {
                listener.onItemsRemoved(ids);
            }
        }
    }

    @Override
    public final void clear() {
        synchronized (this.lock) {
            this.cache.clear();
            this.store.requests.execute(new StoreRequests.ClearRequest(), null);
            for (ItemListener<T> listener : this.listeners) {
                listener.onCleared();
            }
        }
    }

    @Override
    public final T getItem(long id) {
        // Only the cache lookup holds the lock; the store read below runs without it, so slow
        // loads do not hold up writers.
        synchronized (this.lock) {
            T cached = this.cache.get(Long.valueOf(id));
            if (cached != null) {
                return cached;
            }
        }
        // Load from the store outside the lock, then cache the result
        T item = this.store.getById(id);
        if (item != null) {
            synchronized (this.lock) {
                // A null store result is not cached, so a missing id goes back to the store on
                // every call.
                this.cache.update(id, item);
            }
        }
        return item;
    }

    @Override
    public final T getFirstItem() {
        // Always reads the store, with no cache lookup first, then caches the item under its own
        // id.
        T item = this.store.getFirst();
        if (item != null) {
            synchronized (this.lock) {
                this.cache.update(((Identifiable) item).getId(), item);
            }
        }
        return item;
    }

    @Override
    public final boolean isEmpty() {
        // Asks the store rather than the cache, so items never loaded into the cache still count.
        if (this.store.size() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final void addListener(ItemListener<T> listener) {
        // A listener already in the list (by equals) is not added again.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    @Override
    public final void removeListener(ItemListener<T> listener) {
        // Removing a listener that was never added has no effect.
        this.listeners.remove(listener);
    }

    @Override
    public final void fetchAll(FetchCallback<T> callback) {
        ItemStore<T> itemStore = this.store;
        FetchCallbackAdapter fetchCallbackAdapter = new FetchCallbackAdapter(this, callback);
        // fetchAll, fetchItem, fetchByQuery and fetchByQueryAndId all build FetchByQueryRequest
        // and differ only in which of query and id they pass as null.
        itemStore.requests.execute(new StoreRequests.FetchByQueryRequest<>(null, null, fetchCallbackAdapter), null);
    }

    @Override
    public final void fetchItem(long id, FetchCallback<T> callback) {
        ItemStore<T> itemStore = this.store;
        Long boxedId = id;
        FetchCallbackAdapter fetchCallbackAdapter = new FetchCallbackAdapter(this, callback);
        itemStore.requests.execute(new StoreRequests.FetchByQueryRequest<>(null, boxedId, fetchCallbackAdapter), null);
    }

    @Override
    public final void fetchByQuery(String query, FetchCallback<T> callback) {
        ItemStore<T> itemStore = this.store;
        FetchCallbackAdapter fetchCallbackAdapter = new FetchCallbackAdapter(this, callback);
        itemStore.requests.execute(new StoreRequests.FetchByQueryRequest<>(query, null, fetchCallbackAdapter), null);
    }

    @Override
    public final void fetchByQueryAndId(String query, long id, FetchCallback<T> callback) {
        ItemStore<T> itemStore = this.store;
        Long boxedId = id;
        FetchCallbackAdapter fetchCallbackAdapter = new FetchCallbackAdapter(this, callback);
        itemStore.requests.execute(new StoreRequests.FetchByQueryRequest<>(query, boxedId, fetchCallbackAdapter), null);
    }

    @Override
    public final void fetchById(long id, FetchCallback<T> callback) {
        ItemStore<T> itemStore = this.store;
        Long boxedId = id;
        FetchCallbackAdapter fetchCallbackAdapter = new FetchCallbackAdapter(this, callback);
        // fetchById and fetchByIdQuery follow the same pattern with FetchByIdQueryRequest.
        itemStore.requests.execute(new StoreRequests.FetchByIdQueryRequest<>(null, boxedId, fetchCallbackAdapter), null);
    }

    @Override
    public final void fetchByIdQuery(String query, long id, FetchCallback<T> callback) {
        ItemStore<T> itemStore = this.store;
        Long boxedId = id;
        FetchCallbackAdapter fetchCallbackAdapter = new FetchCallbackAdapter(this, callback);
        itemStore.requests.execute(new StoreRequests.FetchByIdQueryRequest<>(query, boxedId, fetchCallbackAdapter), null);
    }

    @Override
    public final void fetchFrom(long id, FetchCallback<T> callback) {
        ItemStore<T> itemStore = this.store;
        FetchCallbackAdapter fetchCallbackAdapter = new FetchCallbackAdapter(this, callback);
        // Unlike the other fetches, the id goes in unboxed and no query is passed.
        itemStore.requests.execute(new StoreRequests.FetchByIdRequest<>(id, fetchCallbackAdapter), null);
    }

    // Negative sizes (MATCH_PARENT, WRAP_CONTENT) are passed through; others are converted from dp.
    public static FrameLayout.LayoutParams createMarginLayoutParams(int width, float height, int gravity) {
        // The int width becomes a float so it shares the sign test and dpToPx call with height;
        // e.g. width -1 stays -1, while 16 becomes dpToPx(16).
        float widthValue = width;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (widthValue < 0.0f ? widthValue : DisplayMetricsHelper.dpToPx(widthValue)),
                (int) (height < 0.0f ? height : DisplayMetricsHelper.dpToPx(height)), gravity);
        // Only the top margin is non-zero, at 48 dp; left, right and bottom are dpToPx(0).
        layoutParams.setMargins(DisplayMetricsHelper.dpToPx(0.0f), DisplayMetricsHelper.dpToPx(48.0f),
                DisplayMetricsHelper.dpToPx(0.0f), DisplayMetricsHelper.dpToPx(0.0f));
        return layoutParams;
    }

    public static FrameLayout.LayoutParams createWrapLayoutParams(int width) {
        // Height is fixed at 48 dp and no gravity is given; a negative width is kept and any other
        // width is converted from dp.
        float widthValue = width;
        return new FrameLayout.LayoutParams(
                (int) (widthValue < 0.0f ? widthValue : DisplayMetricsHelper.dpToPx(widthValue)),
                (int) (float) DisplayMetricsHelper.dpToPx(48.0f));
    }

    /**
     * Both sizes use the same sign test as the margin variant, but no margins are set.
     */
    public static FrameLayout.LayoutParams createSizedLayoutParams(int width, int height, int gravity) {
        float widthValue = width;
        float heightValue = height;
        return new FrameLayout.LayoutParams(
                (int) (widthValue < 0.0f ? widthValue : DisplayMetricsHelper.dpToPx(widthValue)),
                (int) (heightValue < 0.0f ? heightValue : DisplayMetricsHelper.dpToPx(heightValue)), gravity);
    }
}
