package app.ui;

/** Holders of stored values. */
public final class Ref {
    private Ref() {
    }

    /** Byte values by key, kept in a store of the app's storage. */
    public static final class ByteCache {
        private final BlobStore store;

        public ByteCache(BlobStore store) {
            this.store = store;
        }

        public byte[] get(long key) {
            return store.get(key);
        }

        public void put(long key, byte[] value) {
            store.put(key, value);
        }
    }
}
