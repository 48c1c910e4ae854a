package app.ui;

import java.util.ArrayList;
import java.util.List;

/** Puts a page that was loaded before the list's start in front, and moves the previous key. */
final class BeforeLoadCallback<T> implements PageResult.Target<T> {
    private final DataSource<T> source;
    private final int generation;

    BeforeLoadCallback(DataSource<T> source, int generation) {
        this.source = source;
        this.generation = generation;
    }

    @Override
    public void onPage(ItemsPage<T> page) {
        if (source.generation != generation) {
            return;
        }
        source.loadingBefore = false;
        source.keys.previous = page.key;
        List<ChangeOp<T>> operations = new ArrayList<>();
        operations.add(ChangeOp.add(0, page.items));
        source.applyChanges(operations);
        source.pageLoaded(page);
    }
}
