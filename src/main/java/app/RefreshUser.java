package app;

/** Request: the server's current record of the user. */
public final class RefreshUser {
    public final int id;

    public RefreshUser(int id) {
        this.id = id;
    }
}
