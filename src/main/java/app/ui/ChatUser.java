package app.ui;

/** A user's avatar images (smallest version for the views: the core issue completes it). */
public class ChatUser {
    public ChatAvatar small;
    public ChatAvatar preview;
    public ChatAvatar large;
}
