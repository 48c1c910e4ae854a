package app.ui;

/** A remote API: its clients and the keys they are reached by. */
public final class RemoteApi {
    private RemoteApi() {
    }

    /** A client of the API. */
    public interface Client {
    }

    /** The key that a client of type A is reached by. */
    public static final class ClientKey<A extends Client> {
    }
}
