package app.ui;

/** Records stored by their id. */
public interface ObjectStore<T> {
    void put(T object);

    /** The record of this id, or null. */
    T get(long id);
}
