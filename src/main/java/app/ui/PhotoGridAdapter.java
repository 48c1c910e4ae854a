/*
 * Adapter for the photo grid: image items (type 1) and audio items (type 3) both get a
 * MediaItemHolder on the photo layout, and anything else gets the default holder. Each bind
 * recomputes the column count from the current orientation and sizes the cell as a square of
 * columnWidth. A configuration change recomputes the columns, reports the count to the optional
 * listener and rebinds every item.
 */
package app.ui;

import android.app.Activity;
import android.content.res.Configuration;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class PhotoGridAdapter extends BaseMediaAdapter {
    /**
     * Cell side in pixels, screen width divided by columnCount; rewritten by updateColumns.
     */
    public int columnWidth;
    private int columnCount = 4;
    private ColumnCountListener columnListener;

    public PhotoGridAdapter(DataSource<ChatItem> pagedList, Activity activity, ColumnCountListener columnCountListener) {
        super(pagedList, activity);
        this.columnListener = columnCountListener;
    }

    @Override
    public int getItemViewType(int position) {
        ChatItem item = (ChatItem) (pendingChanges != null ? pendingChanges.items : pagedList.lists[pagedList.currentIndex]).get(position);
        if (ImageMessage.class.isAssignableFrom(item.content.getClass())) {
            return 1;
        } else if (AudioPayload.class.isAssignableFrom(item.content.getClass())) {
            return 3;
        } else
            return -1;
    }

    @Override
    public void onBindItem(MessageViewHolder2 holder, int position, ChatItem item) {
        bindItem(holder, position, item);
    }

    @Override
    public void bindItem(MessageViewHolder2 holder, int position, ChatItem chatItem) {
        // Recomputed from the current configuration so each cell bound gets the width for the
        // present orientation.
        updateColumns(activity.getResources().getConfiguration());
        super.bindItem(holder, position, chatItem);
        // The cast holds only under a GridLayoutManager; width and height both get columnWidth, so
        // every cell is square.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        params.width = columnWidth;
        params.height = columnWidth;
        holder.itemView.setLayoutParams(params);
    }

    @Override
    public MessageViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new MediaItemHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.adapter_docs_photo, parent, false),
                    this);
            case 3:
                return new MediaItemHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.adapter_docs_photo, parent, false),
                    this);
            default:
                return new PlainMessageViewHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.adapter_docs_default, parent, false),
                    this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        updateColumns(newConfig);
        if (this.columnListener != null) {
            columnListener.onColumnCountChanged(columnCount);
        }
        // Rebinds all items so each cell picks up the new columnWidth.
        notifyDataSetChanged();
    }

    private void updateColumns(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            columnCount = 6;
        else
            columnCount = 4;
        // For example, a 1080-pixel width in portrait gives 1080 / 4 = 270, and a 1920-pixel width
        // in landscape gives 1920 / 6 = 320.
        columnWidth = Math.round(DisplayMetricsHelper.getScreenWidth() / columnCount);
    }

    interface ColumnCountListener {
        void onColumnCountChanged(int count);
    }
}
