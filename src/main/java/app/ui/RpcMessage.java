package app.ui;

/**
 * An RPC request; T is the type of its response.
 */
public abstract class RpcMessage<T> extends Item {
    public abstract int getMessageType();
}
