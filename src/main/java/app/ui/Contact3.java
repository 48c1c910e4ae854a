package app.ui;

/** A user that the server returns for a contact import or search: id, access key and name. */
public final class Contact3 {
    public final int id;
    public final long accessHash;
    public final String name;

    public Contact3(int id, long accessHash, String name) {
        this.id = id;
        this.accessHash = accessHash;
        this.name = name;
    }
}
