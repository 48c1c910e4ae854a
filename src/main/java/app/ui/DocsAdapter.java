/*
 * Adapter for the document list: items whose content is a DocumentMessage or subclass get view
 * type 2 and a DocumentHolder, and every other item gets -1 and the default
 * PlainMessageViewHolder. Binding goes straight to the base bindItem, and configuration changes
 * need no work here.
 */
package app.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class DocsAdapter extends BaseMediaAdapter {
    public DocsAdapter(DataSource<ChatItem> pagedList, Activity activity) {
        super(pagedList, activity);
    }

    @Override
    public int getItemViewType(int position) {
        // The item is taken from the pending list when one exists, else from the active list, the
        // same source the base bindItem reads.
        ChatItem item = (ChatItem) (pendingChanges != null ? pendingChanges.items : pagedList.lists[pagedList.currentIndex]).get(position);
        if (DocumentMessage.class.isAssignableFrom(item.content.getClass())) {
            return 2;
        } else
            return -1;
    }

    @Override
    public void onBindItem(MessageViewHolder2 holder, int position, ChatItem item) {
        super.bindItem(holder, position, item);
    }

    @Override
    public void bindItem(MessageViewHolder2 holder, int position, ChatItem chatItem) {
        super.bindItem(holder, position, chatItem);
    }

    @Override
    public MessageViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                return new DocumentHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.adapter_docs_document, parent, false),
                    this);
            // Catches -1 and any other type, so every position still gets a holder.
            default:
                return new PlainMessageViewHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.adapter_docs_default, parent, false),
                    this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }
}
