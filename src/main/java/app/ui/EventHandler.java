package app.ui;

/**
 * Receives the connection events of a ServiceBuilder's service.
 */
public interface EventHandler {
}
