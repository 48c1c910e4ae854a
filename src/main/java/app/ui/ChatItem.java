package app.ui;

import java.util.List;

/**
 * One message of a conversation as the message list shows it. timestamp is the server time that
 * orders the list and that the read/received markers are compared with; status 2 is sent, 5 failed,
 * any other value still pending.
 */
public final class ChatItem extends Item implements Identifiable {
    public static final int STATUS_SENT = 2;
    public static final int STATUS_ERROR = 5;

    public final long id;
    public final int senderId;
    public final long timestamp;
    public int status;
    public ByteEncoder content;
    /** Mentions shown in front of the content: each the text and the ids of the users it names. */
    public List<SpanSegment> spans;
    /** This user's reaction to the message (a like), or null. */
    public String reaction;

    public ChatItem(long id, int senderId, long timestamp, int status, ByteEncoder content) {
        this.id = id;
        this.senderId = senderId;
        this.timestamp = timestamp;
        this.status = status;
        this.content = content;
    }

    @Override
    public long getId() {
        return id;
    }
}
