/*
 * Replaces a FileListAdapter's items with each list it receives, then redraws the whole
 * RecyclerView.
 */
package app.ui;

import java.util.ArrayList;

final class ListCallback implements ResultCallback {
    private final FileListAdapter adapter;

    public ListCallback(FileListAdapter fileListAdapter) {
        this.adapter = fileListAdapter;
    }

    @Override
    public final void accept(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        // Clearing before addAll makes each delivery a full replacement. notifyDataSetChanged is
        // used because no per-item change is computed.
        this.adapter.items.clear();
        this.adapter.items.addAll(arrayList);
        this.adapter.notifyDataSetChanged();
    }
}
