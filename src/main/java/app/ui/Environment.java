package app.ui;

/**
 * The server environment a ServiceBuilder connects to.
 */
public enum Environment {
    DEFAULT
}
