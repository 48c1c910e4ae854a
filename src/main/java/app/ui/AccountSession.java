package app.ui;

/** The signed-in account's session (smallest version for the views: the core issue completes it). */
public abstract class AccountSession {
    /** Starts loading an avatar file; the listener hears progress, the local file (onError's container) and the end. */
    public abstract CallOperation requestAvatar(DocumentReference file, boolean create, OperationListener listener);
}
