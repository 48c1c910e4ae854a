package app.ui;

/** Service event: the sender removed users. */
public final class KickedEvent extends ServiceEvent {
    public final int[] userIds;

    public KickedEvent(String text, int[] userIds) {
        super(text);
        this.userIds = userIds;
    }
}
