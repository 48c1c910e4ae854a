package app.ui;

import android.app.Activity;
import android.content.res.Configuration;

public abstract class BaseMediaAdapter extends PagedListAdapter {
    protected Activity activity;
    private MediaSelection selection = new MediaSelection();

    public BaseMediaAdapter(DataSource<ChatItem> pagedList, Activity activity) {
        super(pagedList);
        this.activity = activity;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((MessageViewHolder2) holder).recycle();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, ListItem item) {
        bindItem((MessageViewHolder2) holder, position, (ChatItem) item);
    }

    public void bindItem(MessageViewHolder2 holder, int position, ChatItem chatItem) {
        // Neighbouring items are fetched but not used
        if (position > 1) {
            (pendingChanges != null ? pendingChanges.items : pagedList.buffers[pagedList.activeBuffer]).get(position - 1);
        }
        if (position < (pendingChanges != null ? pendingChanges.items : pagedList.buffers[pagedList.activeBuffer]).size() - 1) {
            (pendingChanges != null ? pendingChanges.items : pagedList.buffers[pagedList.activeBuffer]).get(position + 1);
        }
        holder.bindItem(chatItem);
    }

    public abstract void onConfigurationChanged(Configuration newConfig);

    public final Activity getActivity() {
        return activity;
    }
}
