package app.ui;

/** The location of a stored file, keyed by id. */
public class MessageSource2 {
    public long id;
}
