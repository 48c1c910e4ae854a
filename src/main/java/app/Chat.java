/*
 * Holds a known group chat's id, title and the access hash that findMessage puts into request
 * addresses.
 */
package app;

/** A known group chat. */
public final class Chat {
    public final int id;
    public final long accessHash;
    public final String title;

    public Chat(int id, long accessHash, String title) {
        this.id = id;
        this.accessHash = accessHash;
        this.title = title;
    }
}
