package app.ui;

import java.util.List;

/**
 * A change handed to a ListDataHolder.Callback: the items as they were before the change, and the
 * operations that turn them into the new list, to be applied front to back.
 */
public final class ChangeSet<T> {
    public final List<T> items;
    public final List<ChangeOp<T>> operations;

    public ChangeSet(List<T> items, List<ChangeOp<T>> operations) {
        this.items = items;
        this.operations = operations;
    }
}
