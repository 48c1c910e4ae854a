package app.ui;

/** A page of the chats list picked as the parent of a new group: its id and type (1 is a channel). */
public final class ItemEntry {
    public final int id;
    public final int type;

    public ItemEntry(int id, int type) {
        this.id = id;
        this.type = type;
    }
}
