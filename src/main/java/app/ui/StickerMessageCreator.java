/*
 * Factory that builds a StickerMessageHolder for a chat list cell from the adapter and parent
 * view.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

final class StickerMessageCreator implements BaseBinder.Creator {
    public static final StickerMessageCreator INSTANCE = new StickerMessageCreator();

    public StickerMessageCreator() {
    }

    @Override
    public final MessageViewHolder createView(ChatAdapter adapter, ViewGroup parent, AvatarRequest request) {
        return new StickerMessageHolder(adapter, (View) parent);
    }
}
