package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/** The attachment menu's row of recent images. */
public class ShareRecyclerView extends RecyclerView {
    public ShareRecyclerView(Context context) {
        super(context);
    }

    public void scrollToItem(int position) {
        scrollToPosition(position);
    }
}
