/*
 * Works like the channel observer but tracks the adapter's groupId. It redraws rows whose
 * timestamp lies above the old marker and at or below the new one, and stops at the first row at
 * or below the old marker.
 */
package app.ui;

final class GroupMarkerObserver implements ResultCallback {
    private final ChatAdapter model;
    private final DataSource source;

    @Override
    public final void accept(Object o1) {
        ChatAdapter adapter = this.model;
        ListDataHolder holder = this.source;
        Long chatId = (Long) o1;
        if (chatId != adapter.groupId) {
            // Example: groupId 50, new value 70, timestamps [80, 60, 40]. Only index 1 is redrawn,
            // and groupId then becomes 70.
            for (int i = 0; i < holder.lists[holder.currentIndex].size(); i++) {
                long msgId = ((ChatItem) holder.lists[holder.currentIndex].get(i)).timestamp;
                if (msgId > adapter.groupId && msgId <= chatId.longValue()) {
                    adapter.notifyItemRangeChanged(i, 1);
                }
                if (msgId <= adapter.groupId) {
                    break;
                }
            }
            adapter.groupId = chatId.longValue();
        }
    }

    public GroupMarkerObserver(ChatAdapter adapter, DataSource dataSource) {
        this.model = adapter;
        this.source = dataSource;
    }
}
