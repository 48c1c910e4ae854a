package app.ui;

/** Service event: the sender added users. */
public final class InvitedEvent extends ServiceEvent {
    public final int[] userIds;

    public InvitedEvent(String text, int[] userIds) {
        super(text);
        this.userIds = userIds;
    }
}
