/*
 * Keeps a FileListAdapter's selected paths in step with one row's checkbox, and publishes a fresh
 * copy of the selection after each change.
 */
package app.ui;

import android.widget.CompoundButton;

import java.util.HashSet;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final FileListAdapter.ItemHolder holder;

    public CheckChangeListener(FileListAdapter.ItemHolder itemHolder) {
        this.holder = itemHolder;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        FileListAdapter.ItemHolder itemHolder = this.holder;
        // Unchecking, or a row with no path yet, removes the path. Each branch sets a new HashSet,
        // so observers get a snapshot rather than the live set.
        if (!z || itemHolder.path == null) {
            itemHolder.adapter.selected.remove(itemHolder.path);
            itemHolder.adapter.selectionSubject.set(new HashSet(itemHolder.adapter.selected));
            return;
        }
        itemHolder.adapter.selected.add(itemHolder.path);
        itemHolder.adapter.selectionSubject.set(new HashSet(itemHolder.adapter.selected));
    }
}
