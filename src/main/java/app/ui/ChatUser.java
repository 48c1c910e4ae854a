package app.ui;

/** A user's avatar images. */
public class ChatUser {
    public ChatAvatar small;
    public ChatAvatar preview;
    public ChatAvatar large;
}
