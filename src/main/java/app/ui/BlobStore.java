package app.ui;

/** Byte values stored by id. */
public interface BlobStore {
    void put(long id, byte[] data);

    byte[] get(long id);
}
