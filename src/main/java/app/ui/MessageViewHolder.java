/*
 * Base contract for chat row holders: bind receives the previous and current items, two timestamps
 * and the content, and recycle resets the views.
 */
package app.ui;

import android.view.View;

public abstract class MessageViewHolder extends FrameViewHolder {

    public MessageViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(ChatItem prev, ChatItem current, long unreadHighestTs, long lastReadTs, ContentModels.Content content);

    public abstract void recycle();
}
