/*
 * Forwards a tap on a chat row to the Selector's accept with the holder's current message. The
 * message is read at click time, so a rebound holder reports its new message, and taps before
 * binding are ignored.
 */
package app.ui;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    private final ChatItemHolder holder;
    private final Selector listener;

    public ItemClickListener(ChatItemHolder holder, Selector listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        ChatItemHolder chatItemHolder = this.holder;
        Selector selector = this.listener;
        if (chatItemHolder.message != null) {
            selector.accept(chatItemHolder.message);
        }
    }
}
