package app.ui;

/** The mailbox of one actor: its messages wait in the shared queue under this group's tag. */
public final class Group {
    public final TaskQueue<Loader> queue;
    public final Object tag = this;

    public Group(TaskQueue<Loader> queue) {
        this.queue = queue;
    }
}
