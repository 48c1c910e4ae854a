package app;

import app.ui.MediaTask;

/** Whether the other user of a private chat is typing. */
public final class TypingSession {
    public final int peerId;
    public final MediaTask<Boolean> state = new MediaTask<>(Boolean.FALSE);

    public TypingSession(int peerId) {
        this.peerId = peerId;
    }
}
