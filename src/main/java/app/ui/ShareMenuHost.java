package app.ui;

/** A screen that shares into the chat the user picks. */
public interface ShareMenuHost {
    void handleShare(AvatarRequest target);
}
