package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a chat's messages (newest first) from the session's store. A key is a server time: a page
 * after it holds the messages at or before it, the page before it the newer ones; a page keeps
 * every message of its last time, so the next one starts at another time. The chat's
 * history flag is set once the oldest message is in the list.
 */
final class ChatMessageLoader extends DataSource.Loader<ChatItem> {
    static final int PAGE_SIZE = 50;
    private final List<ChatItem> messages;
    private final TimeRange range;

    ChatMessageLoader(List<ChatItem> messages, TimeRange range) {
        this.messages = messages;
        this.range = range;
    }

    @Override
    public void loadAfter(Object key, PageResult<ChatItem> result) {
        List<ChatItem> page = new ArrayList<>();
        Long next = null;
        for (ChatItem item : messages) {
            if (key != null && item.timestamp > (Long) key) {
                continue;
            }
            if (page.size() >= PAGE_SIZE && item.timestamp != page.get(page.size() - 1).timestamp) {
                next = item.timestamp;
                break;
            }
            page.add(item);
        }
        range.firstFlag.setValue(next == null);
        result.onResult(new ItemsPage<>(page, next));
    }

    @Override
    public void loadBefore(Object key, PageResult<ChatItem> result) {
        List<ChatItem> page = new ArrayList<>();
        for (ChatItem item : messages) {
            if (key != null && item.timestamp > (Long) key) {
                page.add(item);
            }
        }
        result.onResult(new ItemsPage<>(page, null));
    }
}
