/*
 * Base for the shared-media list adapters: it keeps the hosting activity, routes each bind through
 * bindItem to the holder's own bindItem, and lets holders drop their state through recycle when
 * RecyclerView recycles them. Subclasses supply view types, holders and the response to
 * configuration changes.
 */
package app.ui;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseMediaAdapter extends PagedListAdapter<ChatItem, MessageViewHolder2> {
    protected Activity activity;
    private MediaSelection selection = new MediaSelection();

    public BaseMediaAdapter(DataSource<ChatItem> pagedList, Activity activity) {
        super(pagedList);
        this.activity = activity;
    }

    @Override
    public void onViewRecycled(MessageViewHolder2 holder) {
        holder.recycle();
    }

    @Override
    public void onBindItem(MessageViewHolder2 holder, int position, ChatItem item) {
        bindItem(holder, position, item);
    }

    public void bindItem(MessageViewHolder2 holder, int position, ChatItem chatItem) {
        // Neighbouring items are fetched but not used
        if (position > 1) {
            (pendingChanges != null ? pendingChanges.items : pagedList.lists[pagedList.currentIndex]).get(position - 1);
        }
        // The next item is read only when position is below the last index of the current list
        // (pending changes if present, else the active list), so the read stays in range.
        if (position < (pendingChanges != null ? pendingChanges.items : pagedList.lists[pagedList.currentIndex]).size() - 1) {
            (pendingChanges != null ? pendingChanges.items : pagedList.lists[pagedList.currentIndex]).get(position + 1);
        }
        holder.bindItem(chatItem);
    }

    public abstract void onConfigurationChanged(Configuration newConfig);

    public final Activity getActivity() {
        return activity;
    }
}
