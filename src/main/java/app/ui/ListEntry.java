package app.ui;

/** An item that can be shared into a chat by its id, with the label it is shown under. */
public final class ListEntry {
    public final int id;
    public final MediaTask<String> label;

    public ListEntry(int id, String label) {
        this.id = id;
        this.label = new MediaTask<>(label);
    }
}
