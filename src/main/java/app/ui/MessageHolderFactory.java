/*
 * Stateless factory, shared through INSTANCE, that ChatAdapter registers at index 1. It builds a
 * ServiceMessageHolder and, unlike TextHolderFactory, TypingHolderFactory and DateHolderFactory,
 * passes the avatar model along.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

final class MessageHolderFactory implements BaseBinder.Creator {
    public static final MessageHolderFactory INSTANCE;

    static {
        INSTANCE = new MessageHolderFactory();
    }

    public MessageHolderFactory() {
    }

    @Override
    public final MessageViewHolder createView(ChatAdapter adapter, ViewGroup parent, AvatarRequest model) {
        return new ServiceMessageHolder(adapter, (View) parent, model);
    }
}
