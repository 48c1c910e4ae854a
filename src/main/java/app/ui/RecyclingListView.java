/*
 * A ListView that, when given a BaseListAdapter, tells each row's ItemRenderer tag that it is no
 * longer visible as the row moves to the scrap heap for reuse.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class RecyclingListView extends ListView {
    public RecyclingListView(Context context) {
        super(context);
    }

    public RecyclingListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RecyclingListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public void setAdapter(ListAdapter listAdapter) {
        super.setAdapter(listAdapter);
        // With any other adapter, setRecyclerListener is not called, so a listener set earlier
        // stays in place.
        if (listAdapter instanceof BaseListAdapter) {
            setRecyclerListener(new AbsListView.RecyclerListener() {
                public final void onMovedToScrapHeap(View view) {
                    // Rows whose tag is not an ItemRenderer are recycled without notice.
                    if (view.getTag() instanceof ItemRenderer) {
                        ((ItemRenderer) view.getTag()).onVisibilityChanged(false);
                    }
                }
            });
        }
    }
}
