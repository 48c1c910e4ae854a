/*
 * Takes the data list for a BlockedNumbersFragment and hands it, with this callback, to a
 * ListSyncRunnable run on the UI thread.
 */
package app.ui;

import android.app.Activity;

import java.util.List;

/**
 * Syncs list data on UI thread
 */
final class BlockedListCallback implements Callback3 {

    final BlockedNumbersFragment fragment;

    BlockedListCallback(final BlockedNumbersFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onResult(final Object dataList) {
        List list = (List) dataList;
        Activity activity = fragment.getActivity();
        // A fragment that is detached has no activity, so the result is then dropped.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new ListSyncRunnable(this, list));
    }
}
