package app.ui;

/** A persisted list of items, kept under a name in the app's storage. */
public interface ItemSource<T> {
}
