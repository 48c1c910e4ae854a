package app.ui;

/** A message content as the protocol carries it: a codec item with its content type id. */
public abstract class MediaMessage extends Item {
    public abstract int getTypeId();
}
