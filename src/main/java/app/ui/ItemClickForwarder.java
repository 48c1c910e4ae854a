/*
 * Adapts a view click into a call to DocumentMessageViewHolder.handleItemClick, using the holder
 * and adapter captured at construction.
 */
package app.ui;

import android.view.View;

final class ItemClickForwarder implements View.OnClickListener {

    private final DocumentMessageViewHolder owner;
    private final ChatAdapter chat;

    public ItemClickForwarder(DocumentMessageViewHolder owner, ChatAdapter chat) {
        this.owner = owner;
        this.chat = chat;
    }

    @Override
    public final void onClick(View v) {
        DocumentMessageViewHolder.handleItemClick(owner, chat, v);
    }
}
