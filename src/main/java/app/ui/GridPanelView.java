/*
 * RecyclerView that lays out a grid adapter in columns sized to the screen width. It also builds a
 * horizontal thumbnail list, places it as the only child of the host panel's container, and links
 * its adapter into the grid adapter so the two lists share state.
 */
package app.ui;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class GridPanelView extends BaseRecyclerView {
    private PageGridAdapter gridAdapter;
    private boolean initialized = false;
    private HistoryPanel host;

    public GridPanelView(Context context, AttributeSet attrs) {
        super(context,
            attrs);
        setup(context);
    }

    public GridPanelView(Context context,
                         AttributeSet attrs,
                         int defStyle) {
        super(context,
            attrs,
            defStyle);
        setup(context);
    }

    public GridPanelView(Context context, HistoryPanel view) {
        super(context);
        // Assigned before setup runs, because setup passes host to the grid adapter and reads
        // host.container.
        this.host = view;
        setup(context);
    }

    /**
     * Sets up the grid layout and its adapter, and places a horizontal
     * thumbnail list into the host's container.
     */
    private void setup(Context context) {
        // Integer division drops the remainder: for example, a width of 1080 with dpToPx(70)
        // returning 210 gives 5 columns.
        int nColumns =
            DisplayMetricsHelper.getScreenWidth() / DisplayMetricsHelper.dpToPx(
                70.0F);
        setLayoutManager(new GridLayoutManager(context,
            nColumns));
        gridAdapter = new PageGridAdapter(host,
            this);
        setAdapter(gridAdapter);

        BaseRecyclerView thumbnails = new BaseRecyclerView(context);
        thumbnails.setLayoutManager(
            new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                false));
        // A null animator turns off RecyclerView's item change animations for the thumbnail strip.
        thumbnails.setItemAnimator(null);
        thumbnails.setHasFixedSize(true);
        ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter(context,
            gridAdapter, host.container);
        thumbnails.setAdapter(thumbnailAdapter);
        gridAdapter.thumbnailAdapter = thumbnailAdapter;
        // Clearing first keeps the thumbnail list as the container's single child even if setup
        // runs again for the same host.
        host.container.removeAllViews();
        host.container.addView(thumbnails,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    }

}
