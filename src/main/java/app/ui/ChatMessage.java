package app.ui;

/**
 * A row of the chat list: the chat (target), the text of its last message and what the row shows
 * beside it (info: its time, and for type 1 the user whose typing is shown, for type 2 the group
 * whose state is shown). remoteId is the last message's id on the server, 0 before it is sent.
 */
public final class ChatMessage extends Item implements Identifiable {
    public final AvatarRequest target;
    public final String text;
    public final Info info;
    public long remoteId;

    public ChatMessage(AvatarRequest target, String text, Info info) {
        this.target = target;
        this.text = text;
        this.info = info;
    }

    @Override
    public long getId() {
        return ((long) target.type << 32) | (target.id & 0xffffffffL);
    }

    public static final class Info {
        public final int type;
        public final int value;
        private final long timestamp;

        public Info(int type, int value, long timestamp) {
            this.type = type;
            this.value = value;
            this.timestamp = timestamp;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
