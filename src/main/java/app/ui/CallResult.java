package app.ui;

/** Base of the results of remote calls. */
public abstract class CallResult {
}
