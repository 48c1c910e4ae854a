package app.ui;

/**
 * Connection configuration; Options are the extra settings a ServiceBuilder carries.
 */
public final class ServiceConfig {

    public static final class Options {
    }
}
