/*
 * Runnable that sizes a mention list after its row count changes and then shows it.
 * MentionListFragment builds it with the counts from before and after a filter.
 */
package app.ui;

import android.view.View;

final class ListHeightUpdater implements Runnable {
    private final int newCount;
    private final int oldCount;
    private final MentionListView listView;

    public ListHeightUpdater(int newCount, int oldCount, MentionListView listView) {
        this.newCount = newCount;
        this.oldCount = oldCount;
        this.listView = listView;
    }

    @Override
    public final void run() {
        // An unchanged count does nothing, so height and visibility stay as they were.
        if (newCount != oldCount) {
            int height;
            // One or two rows get 48 dp each plus one pixel per row. Three or more are capped at
            // 122 dp, less than three full rows, so the list scrolls. A count of 0 still makes the
            // list visible, with minimum height 0.
            if (newCount == 0) {
                height = 0;
            } else if (newCount == 1) {
                height = DisplayMetricsHelper.dpToPx(48.0F) + 1;
            } else if (newCount == 2) {
                height = DisplayMetricsHelper.dpToPx(96.0F) + 2;
            } else {
                height = DisplayMetricsHelper.dpToPx(122.0F);
            }
            listView.setMinHeight(height);
            listView.setVisibility(View.VISIBLE);
        }
    }
}
