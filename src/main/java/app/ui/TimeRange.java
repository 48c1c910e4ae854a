package app.ui;

/**
 * The read markers of a chat: start is the server time up to which the peer has read, end the time
 * up to which the peer has received. Sent messages at or before them show the read or received tick.
 */
public final class TimeRange {
    public final MediaTask<Long> start = new MediaTask<>(0L);
    public final MediaTask<Long> end = new MediaTask<>(0L);
    /** Set once the oldest message of the chat is in its list. */
    public final BooleanSetting firstFlag = new BooleanSetting("history.complete", false);
    /** Set while older messages are loading. */
    public final BooleanSetting secondFlag = new BooleanSetting("history.loading", false);
}
