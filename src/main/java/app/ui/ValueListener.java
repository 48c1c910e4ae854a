package app.ui;

/** Listener of a {@link ListOwner} setting. */
public interface ValueListener<T> extends ResultCallback<T> {
}
