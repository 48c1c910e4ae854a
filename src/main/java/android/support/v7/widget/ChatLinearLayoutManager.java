package android.support.v7.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** The vertical layout of the app's lists (the search results and the messages). */
public class ChatLinearLayoutManager extends LinearLayoutManager {
    public ChatLinearLayoutManager(Context context) {
        super(context);
    }

    /** While set, messages added at the end (position 0 of a reversed list) scroll into view. */
    public boolean stickToEnd;

    public ChatLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsAdded(recyclerView, positionStart, itemCount);
        if (stickToEnd && positionStart == 0) {
            scrollToPosition(0);
        }
    }
}
