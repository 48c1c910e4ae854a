package app.ui;

/** An object store over a storage backend: each record is kept as its serialized bytes. */
public abstract class SerializedStore<T extends StoredObject> implements ObjectStore<T> {
    private final StorageBackend backend;

    public SerializedStore(StorageBackend backend) {
        this.backend = backend;
    }

    public abstract StoredObject deserialize(byte[] bytes);

    public abstract byte[] serialize(StoredObject object);

    @Override
    public void put(T object) {
        backend.put(object.getId(), serialize(object));
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get(long id) {
        byte[] bytes = backend.get(id);
        return bytes == null ? null : (T) deserialize(bytes);
    }
}
