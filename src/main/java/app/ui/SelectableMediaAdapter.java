/*
 * Adapter that shows chat messages as ChatRowView rows in ChatItemHolder holders sharing one
 * selection source. Binding refreshes the row, detaches any typing or highlight listener the row
 * held, attaches a new one chosen by the message's info type, and hides the divider on the last
 * row. Recycling clears the message, cancels a pending load, detaches listeners and releases the
 * drawable holder, so a reused row keeps no listener from its previous message.
 */
package app.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class SelectableMediaAdapter extends PagedListAdapter {
    private Selector<ChatMessage> selectionSource;
    private Context context;

    public SelectableMediaAdapter(DataSource<ChatMessage> source, Selector<ChatMessage> selectionSource, Context context) {
        super(source);
        this.context = context;
        this.selectionSource = selectionSource;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder kind; viewType is not consulted.
        return new ChatItemHolder(new ChatRowView(context), selectionSource);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, int position, Item listItem) {
        ChatItemHolder holder = (ChatItemHolder) viewHolder;
        ChatMessage item = (ChatMessage) listItem;
        // True only at the final index of the current list (pending changes when present), and
        // used below to hide the divider under the last row.
        boolean last = position == (pendingChanges != null ? pendingChanges.items : pagedList.lists[pagedList.currentIndex]).size() - 1;
        holder.message = item;

        ChatRowView row = holder.view;
        // The second argument is true when the timestamp differs from the one this row last
        // showed; recycling sets it to -1, so a reused row normally counts as changed.
        row.update(item, row.timestamp != item.info.getTimestamp());
        row.timestamp = item.info.getTimestamp();

        // Old listeners are removed with the old colorIndex and bubbleColor before those fields
        // are overwritten below; otherwise the previous source would keep calling into this row.
        if (row.typingState != null) {
            session().getTypingSource(row.colorIndex).removeListener(row.typingState);
            row.typingState = null;
        }
        if (row.highlightState != null) {
            session().getGroupTypingSource(row.bubbleColor).removeListener(row.highlightState);
            row.highlightState = null;
        }
        if (item.info.type == 1) {
            row.colorIndex = item.info.value;
            AccountSession session = session();
            MediaTask state = session.getTypingSource(row.colorIndex);
            row.typingState = new TypingStateCallback(row);
            state.addListener(row.typingState, false);
            // The row takes the source's current value at once instead of waiting for the next
            // change.
            row.typing = (Boolean) state.getValue();
        } else if (item.info.type == 2) {
            row.bubbleColor = item.info.value;
            row.highlightState = new HighlightStateCallback(row);
            session().getGroupTypingSource(row.bubbleColor).addListener(row.highlightState);
        } else {
            // For other types typing is cleared, so a reused row shows no stale typing state.
            row.typing = false;
        }
        holder.view.setDividerVisible(!last);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ChatItemHolder holder = (ChatItemHolder) viewHolder;
        holder.message = null;
        ChatRowView row = holder.view;
        row.boundMessage = null;
        if (row.pendingLoad != null) {
            row.pendingLoad.cancelled = true;
            row.pendingLoad = null;
        }
        row.timestamp = -1L;
        if (row.typingState != null) {
            session().getTypingSource(row.colorIndex).removeListener(row.typingState);
            row.typing = false;
            row.typingState = null;
        }
        if (row.highlightState != null) {
            session().getGroupTypingSource(row.bubbleColor).removeListener(row.highlightState);
            row.highlightState = null;
        }
        row.drawableHolder.release();
    }

    // The session comes from a reflectively resolved registry; failed invocations rethrow their cause
    private static AccountSession session() {
        try {
            Object registry;
            try {
                registry = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                return (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(registry, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            // sneakyThrow never returns; the throw keyword only makes the end of the method
            // unreachable.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The cast to T is unchecked, so any Throwable, checked or not, leaves without being declared
     * or wrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
