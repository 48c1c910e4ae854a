package app.ui;

/** Opens an in-app link (a user, group or channel by its link) for the chat it was tapped in; the program hands it in through the hidden lookup. */
public interface PeerActions {
    void openLink(AvatarRequest peer, String link);
}
