package app.ui;

import java.util.ArrayList;
import java.util.List;

/** Appends a page that was loaded after the list's end, and moves the next key past it. */
final class AfterLoadCallback<T> implements PageResult.Target<T> {
    private final DataSource<T> source;
    private final int generation;

    AfterLoadCallback(DataSource<T> source, int generation) {
        this.source = source;
        this.generation = generation;
    }

    @Override
    public void onPage(ItemsPage<T> page) {
        if (source.generation != generation) {
            return;
        }
        source.loadingAfter = false;
        source.keys.next = page.key;
        source.keys.atEnd = page.key == null;
        List<ChangeOp<T>> operations = new ArrayList<>();
        operations.add(ChangeOp.add(source.lists[source.currentIndex].size(), page.items));
        source.applyChanges(operations);
        source.pageLoaded(page);
    }
}
