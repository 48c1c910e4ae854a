package app.ui;

/** A group or channel as the server describes it: id, type (1 is a channel) and title. */
public final class ChatInfo {
    public final int id;
    public final int type;
    public final String title;

    public ChatInfo(int id, int type, String title) {
        this.id = id;
        this.type = type;
        this.title = title;
    }
}
