package app.ui;

/**
 * Handles the RPC requests of a connection.
 */
public final class RequestHandler {
}
