package app.ui;

/**
 * A reference to a stored file: its id, its size in bytes, the source it lives in (a MessageSource2
 * with its id) and the owner that it was uploaded for.
 */
public class DocumentReference {
    public Object source;
    public Object owner;
    public long id;
    public int size;
}
