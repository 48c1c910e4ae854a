/*
 * Forwards a long press to the Selector's test with the holder's current message and returns its
 * answer as the consumed flag. With no bound message it returns false, so the event is not
 * consumed.
 */
package app.ui;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {
    private final ChatItemHolder holder;
    private final Selector listener;

    public ItemLongClickListener(ChatItemHolder holder, Selector listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final boolean onLongClick(View view) {
        ChatItemHolder chatItemHolder = this.holder;
        Selector selector = this.listener;
        if (chatItemHolder.message != null) {
            return selector.test(chatItemHolder.message);
        }
        return false;
    }
}
