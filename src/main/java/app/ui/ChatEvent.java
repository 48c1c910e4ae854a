package app.ui;

/**
 * An item picked in the emoji or sticker panel, handed on to the input bar's host: a sticker with its picture and
 * thumbnail, the pack it comes from, the pack's place among the packs, and when it was added.
 */
public class ChatEvent {
    public long id;
    public DocumentReference photo;
    public DocumentReference thumbnail;
    public final Object source;
    public final Integer index;
    public final Long timestamp;

    public ChatEvent(Object source, Integer index, Long timestamp) {
        this.source = source;
        this.index = index;
        this.timestamp = timestamp;
    }
}
