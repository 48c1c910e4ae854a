/*
 * Stateless factory, shared through INSTANCE, that ChatAdapter registers at index 6 to build a
 * ChatBubbleHolder2 for each new row. It ignores the avatar model.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

final class DateHolderFactory implements BaseBinder.Creator {
    public static final DateHolderFactory INSTANCE;

    static {
        INSTANCE = new DateHolderFactory();
    }

    public DateHolderFactory() {
    }

    @Override
    public final MessageViewHolder createView(ChatAdapter adapter, ViewGroup parent, AvatarRequest model) {
        return new ChatBubbleHolder2(adapter, (View) parent);
    }
}
