package app.ui;

/** A remote call whose result of type R has not come yet. */
public abstract class PendingCall<R extends CallResult> {
}
