/*
 * Factory that builds a ChatBubbleHolder for a chat list cell from the adapter and parent view.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

final class ChatBubbleCreator implements BaseBinder.Creator {
    public static final ChatBubbleCreator INSTANCE = new ChatBubbleCreator();

    public ChatBubbleCreator() {
    }

    @Override
    public final MessageViewHolder createView(ChatAdapter adapter, ViewGroup parent, AvatarRequest request) {
        return new ChatBubbleHolder(adapter, (View) parent);
    }
}
