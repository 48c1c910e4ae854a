/*
 * Factory that builds a MediaBubbleView for a chat list cell from the adapter and parent view.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

final class MediaBubbleCreator implements BaseBinder.Creator {
    public static final MediaBubbleCreator INSTANCE = new MediaBubbleCreator();

    public MediaBubbleCreator() {
    }

    @Override
    public final MessageViewHolder createView(ChatAdapter adapter, ViewGroup parent, AvatarRequest request) {
        return new MediaBubbleView(adapter, (View) parent);
    }
}
