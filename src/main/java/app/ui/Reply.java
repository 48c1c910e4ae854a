package app.ui;

/**
 * A decoded RPC reply, with the type id MessageDecoder chose its class by.
 */
public interface Reply {
    int getTypeId();
}
