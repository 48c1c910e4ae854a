package app.ui;

/** An entry of the blocked list: the key is the blocked user's id. */
public final class BlockedEntry {
    public final int key;

    public BlockedEntry(int key) {
        this.key = key;
    }
}
