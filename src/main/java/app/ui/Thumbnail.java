package app.ui;

/** A document's thumbnail as the protocol carries it; its fields are kept and written back as they came. */
public final class Thumbnail extends Item {
    /** The picture's encoded bytes, as DocumentHolder decodes them. */
    public byte[] bytes;
}
