/*
 * Wraps an AsyncHelper so callers settle it with either a value or an exception. It also groups
 * nested holders: attribute index tables, plain records, a blob cache over a backing store, and
 * ListSource, which builds lists of async items and derives transformed lists from them.
 */
package app.ui;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class ResponseContext<T> {
    /**
     * Must be set, by the one-argument constructor or directly, before resolve or reject is
     * called.
     */
    public AsyncHelper<T> operation;

    public ResponseContext() {
    }

    public ResponseContext(AsyncHelper<T> operation) {
        this.operation = operation;
    }

    public final void resolve(T value) {
        // Settles with the value and a null error; reject does the reverse with a null value.
        operation.settle(value, null);
    }

    public final void reject(Exception e) {
        operation.settle(null, e);
    }

    // Attribute indices of the CircularProgressBar styleable
    public static final class Styleable {
        /**
         * Each index is the position, in the CircularProgressBar array, of the matching ListSource
         * constant, so cpb_color at 1 picks 2130968767; keep both in step when editing either.
         */
        public static final int CircularProgressBar_cpbStyle = 0;
        public static final int CircularProgressBar_cpb_color;
        public static final int CircularProgressBar_cpb_colors;
        public static final int CircularProgressBar_cpb_max_sweep_angle;
        public static final int CircularProgressBar_cpb_min_sweep_angle;
        public static final int CircularProgressBar_cpb_rotation_speed;
        public static final int CircularProgressBar_cpb_stroke_width;
        public static final int CircularProgressBar_cpb_sweep_speed;
        public static final int[] CircularProgressBar;

        static {
            CircularProgressBar_cpb_color = 1;
            CircularProgressBar_cpb_colors = 2;
            CircularProgressBar_cpb_max_sweep_angle = 3;
            CircularProgressBar_cpb_min_sweep_angle = 4;
            CircularProgressBar_cpb_rotation_speed = 5;
            CircularProgressBar_cpb_stroke_width = 6;
            CircularProgressBar_cpb_sweep_speed = 7;
            // Eight entries, one for each index constant from 0 to 7, in the same order as those
            // indices.
            CircularProgressBar = new int[]{2130968766, 2130968767, 2130968771, 2130968775, 2130968776, 2130968778,
                    2130968782, 2130968783};
        }
    }

    /**
     * Plain holder tying a numeric id and a name-value pair to a PreferenceStore.Preference.
     */
    public static final class Record {
        public static final int cpb_default_rotation_speed;
        public static final int cpb_default_sweep_speed;
        public long id;
        public String name;
        public String value;
        public PreferenceStore.Preference preference;

        static {
            cpb_default_rotation_speed = 2131755512;
            cpb_default_sweep_speed = 2131755513;
        }

        public Record() {
        }

        public Record(long id, String name, String value, PreferenceStore.Preference preference) {
            this.id = id;
            this.name = name;
            this.value = value;
            this.preference = preference;
        }
    }

    // Keeps written blobs in memory in front of the backing store
    public static final class BlobCache {
        public static final int cpb_default_max_sweep_angle;
        public static final int cpb_default_min_sweep_angle;
        private HashMap<Long, byte[]> cache;
        private BlobStore store;

        static {
            cpb_default_max_sweep_angle = 2131361799;
            cpb_default_min_sweep_angle = 2131361800;
        }

        public BlobCache() {
        }

        /**
         * Only this constructor creates the map and sets the store; the no-argument constructor
         * leaves both null, so put and get need this one.
         */
        public BlobCache(BlobStore store) {
            this.cache = new HashMap<>();
            this.store = store;
        }

        public final synchronized void put(long id, byte[] data) {
            // The store is written before the map, so a throw from store.put leaves the cache
            // untouched.
            store.put(id, data);
            cache.put(id, data);
        }

        public final synchronized byte[] get(long id) {
            // Using containsKey rather than a null check lets a cached null array be returned
            // without touching the store.
            if (cache.containsKey(id)) {
                return cache.get(id);
            }
            // Misses read through to the store without adding the result to the map.
            return store.get(id);
        }
    }

    /**
     * Holder for a named byte payload linked to a parent by id.
     */
    public static final class Blob {
        public static final int cpb_default_stroke_width;
        public long id;
        public long parentId;
        public String name;
        public byte[] data;

        static {
            cpb_default_stroke_width = 2131165280;
        }

        public Blob() {
        }

        public Blob(long id, long parentId, String name, byte[] data) {
            this.id = id;
            this.parentId = parentId;
            this.name = name;
            this.data = data;
        }
    }

    /**
     * Minimal holder pairing an id with bytes.
     */
    public static final class DataEntry {
        public static final int cpb_default_color;
        public long id;
        public byte[] data;

        static {
            cpb_default_color = 2131099771;
        }

        public DataEntry() {
        }

        public DataEntry(long id, byte[] data) {
            this.id = id;
            this.data = data;
        }
    }

    /**
     * List of async items, itself held in an AsyncHelper; each transform method produces a new
     * ListSource layered over this one.
     */
    public static final class ListSource<T> {
        public static final int cpbStyle;
        public static final int cpb_color = 2130968767;
        public static final int cpb_colors = 2130968771;
        public static final int cpb_max_sweep_angle = 2130968775;
        public static final int cpb_min_sweep_angle = 2130968776;
        public static final int cpb_rotation_speed = 2130968778;
        public static final int cpb_stroke_width = 2130968782;
        public static final int cpb_sweep_speed = 2130968783;
        public AsyncHelper<AsyncHelper<T>[]> items;

        static {
            cpbStyle = 2130968766;
        }

        public ListSource() {
        }

        public static <T> ListSource<T> of(Collection<T> collection) {
            // Each element is wrapped in its own AsyncHelper in iteration order; an empty
            // collection gives a zero-length array.
            AbstractCollection helpers = new ArrayList<>();
            for (T item : collection) {
                helpers.add(new AsyncHelper<>(item));
            }
            AsyncHelper[] array = (AsyncHelper[]) helpers.toArray(new AsyncHelper[helpers.size()]);
            // The array goes through ArrayProducer and the Producer constructor, which wraps it in
            // one more AsyncHelper.
            return new ListSource<>(new ArrayProducer(array));
        }

        private ListSource(AsyncHelper<AsyncHelper<T>[]> items) {
            this.items = items;
        }

        public ListSource(Producer<AsyncHelper<T>[]> producer) {
            this(new AsyncHelper<AsyncHelper<T>[]>(producer));
        }

        public final ListSource<T> transform() {
            // Same as the one-argument form, but with Transformers.DEFAULT.
            Transformer transformer = Transformers.DEFAULT;
            TransformAdapter adapter = new TransformAdapter(transformer);
            // Builds a new ListSource around a ListTransform of this source and the adapter.
            return new ListSource<>(new AsyncHelper(new ListTransform(this, adapter)));
        }

        public final ListSource<T> transform(Transformer<T> transformer) {
            TransformAdapter adapter = new TransformAdapter(transformer);
            return new ListSource<>(new AsyncHelper(new ListTransform(this, adapter)));
        }
    }
}
