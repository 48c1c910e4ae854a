package app.ui;

/** Service event: the sender changed the picture (null: removed it). */
public final class AvatarChangedEvent extends ServiceEvent {
    public final DocumentReference avatar;

    public AvatarChangedEvent(String text, DocumentReference avatar) {
        super(text);
        this.avatar = avatar;
    }
}
