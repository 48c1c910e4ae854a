package app.ui;

/** An avatar image: the reference of its file. */
public class ChatAvatar {
    public DocumentReference ref;
}
