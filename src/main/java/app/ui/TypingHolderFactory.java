/*
 * Stateless factory, shared through INSTANCE, that ChatAdapter registers at view type 4. It builds
 * a DocumentMessageViewHolder and ignores the avatar request.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

final class TypingHolderFactory implements BaseBinder.Creator {
    public static final TypingHolderFactory INSTANCE;

    static {
        INSTANCE = new TypingHolderFactory();
    }

    public TypingHolderFactory() {
    }

    @Override
    public final MessageViewHolder createView(ChatAdapter chatAdapter, ViewGroup viewGroup, AvatarRequest request) {
        return new DocumentMessageViewHolder(chatAdapter, (View) viewGroup);
    }
}
