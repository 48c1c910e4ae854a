package app.ui;

/** A reference to a stored file; source is where it lives (a MessageSource2 with its id). */
public class DocumentReference {
    public Object source;
}
