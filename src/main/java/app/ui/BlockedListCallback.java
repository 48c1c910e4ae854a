package app.ui;

import java.util.List;

/**
 * Syncs list data on UI thread
 */
final class ListCallback implements DataCallback {

    final BlockedNumbersFragment fragment;

    ListCallback(final BlockedNumbersFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onResult(final Object dataList) {
        List list = (List) dataList;
        fragment.getHostActivity().runOnUiThread(new ListSyncRunnable(this, list));
    }
}
