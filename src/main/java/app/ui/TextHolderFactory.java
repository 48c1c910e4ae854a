/*
 * Stateless factory, shared through INSTANCE, that ChatAdapter registers first, at view type 0, to
 * build a TextMessageHolder. It ignores the avatar model.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

final class TextHolderFactory implements BaseBinder.Creator {
    public static final TextHolderFactory INSTANCE;

    static {
        INSTANCE = new TextHolderFactory();
    }

    public TextHolderFactory() {
    }

    @Override
    public final MessageViewHolder createView(ChatAdapter adapter, ViewGroup parent, AvatarRequest model) {
        return new TextMessageHolder(adapter, (View) parent);
    }
}
