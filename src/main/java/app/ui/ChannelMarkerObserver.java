package app.ui;

/**
 * Redraws chat rows whose timestamp has just been passed by a moved channel marker, then stores
 * the new marker value on the adapter. It scans the current list from the start, so it relies on
 * that list running from newest to oldest.
 */
final class ChannelMarkerObserver implements ResultCallback {
    private final ChatAdapter model;
    private final DataSource source;

    @Override
    public final void accept(Object o1) {
        ChatAdapter adapter = this.model;
        ListDataHolder holder = this.source;
        Long chatId = (Long) o1;
        if (chatId != adapter.channelId) {
            // Example: old marker 100, new 130, timestamps [150, 120, 110, 90]. Indexes 1 and 2
            // are redrawn and the loop stops at 90. If the marker moves down, nothing is redrawn.
            for (int i = 0; i < holder.lists[holder.currentIndex].size(); i++) {
                long msgId = ((ChatItem) holder.lists[holder.currentIndex].get(i)).timestamp;
                if (msgId > adapter.channelId && msgId <= chatId.longValue()) {
                    adapter.notifyItemRangeChanged(i, 1);
                }
                if (msgId <= adapter.channelId) {
                    break;
                }
            }
            adapter.channelId = chatId.longValue();
        }
    }

    public ChannelMarkerObserver(ChatAdapter adapter, DataSource dataSource) {
        this.model = adapter;
        this.source = dataSource;
    }
}
