/*
 * Creates chat-bubble row views: it inflates a fixed layout against the parent and passes it to
 * the creator it was given, which builds the holder.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class ChatBubbleHolderFactory extends BaseBinder {

    private int layoutRes = 0x7f0b0032;

    public ChatBubbleHolderFactory(Matcher2 predicate, Creator factory) {
        super(predicate, factory);
    }

    @Override
    public final MessageViewHolder createView(ChatAdapter listener, ViewGroup parent, AvatarRequest policy) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing parent supplies layout params, and false leaves attaching the view to the
        // RecyclerView.
        ViewGroup layout = (ViewGroup) inflater.inflate(layoutRes, parent, false);
        return this.factory.createView(listener, layout, policy);
    }

}
