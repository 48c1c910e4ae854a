package app.ui;

/**
 * Response of an RPC that carries no fields of its own.
 */
public final class RpcResult extends Item {
}
