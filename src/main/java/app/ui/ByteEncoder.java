package app.ui;

/**
 * Base of a message's content (text, document, photo, video, GIF, sticker, voice, location, card,
 * service event). Contents are codec items, so a message is stored as the bytes they write. The
 * chat list picks a bubble by the content's class (MessageTypeFactory).
 */
public abstract class ByteEncoder extends Item {
    /** The content's bytes, as a forward carries it to another chat. */
    public final byte[] encode() throws java.io.IOException {
        return toByteArray();
    }
}
