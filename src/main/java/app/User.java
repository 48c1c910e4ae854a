/*
 * Holds a known user's id, name and access hash; PeersModule replaces the stored one when the
 * server answers.
 */
package app;

/** A known user. */
public final class User {
    public final int id;
    public final long accessHash;
    public final String name;

    public User(int id, long accessHash, String name) {
        this.id = id;
        this.accessHash = accessHash;
        this.name = name;
    }
}
