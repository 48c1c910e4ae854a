/*
 * Factory that builds an AudioMessageHolder for a chat list cell, given the adapter and parent.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

final class AudioMessageCreator implements BaseBinder.Creator {
    public static final AudioMessageCreator INSTANCE = new AudioMessageCreator();

    public AudioMessageCreator() {
    }

    @Override
    public final MessageViewHolder createView(ChatAdapter adapter, ViewGroup parent, AvatarRequest request) {
        return new AudioMessageHolder(adapter, (View) parent);
    }
}
