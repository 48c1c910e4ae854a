package app.ui;

/**
 * An RPC request with its type id; R is the response it is answered with.
 */
public abstract class Request2<R extends ResponseBase> extends ResponseBase {
}
