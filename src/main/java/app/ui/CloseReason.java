package app.ui;

/**
 * Messages that stop an actor.
 */
public enum CloseReason {
    CLOSE, STOP, STOPPED
}
