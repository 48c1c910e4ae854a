package app.ui;

/** A record of a SerializedStore, stored under its id. */
public abstract class StoredObject extends Item {
    public abstract long getId();
}
