/*
 * Builds the chat list's only page from the map of peers to their messages: each chat with
 * messages becomes one row carrying its first message's text, time and id, inserted so that rows
 * stay newest first.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The rows of the chat list: each chat that has messages, with its last one, the newest chat first, in one page. */
final class ChatListLoader extends DataSource.Loader<ChatMessage> {
    private final Map<AvatarRequest, List<ChatItem>> chats;

    ChatListLoader(Map<AvatarRequest, List<ChatItem>> chats) {
        this.chats = chats;
    }

    @Override
    public void loadAfter(Object key, PageResult<ChatMessage> result) {
        List<ChatMessage> rows = new ArrayList<>();
        for (Map.Entry<AvatarRequest, List<ChatItem>> chat : chats.entrySet()) {
            if (chat.getValue().isEmpty()) {
                continue;
            }
            ChatItem last = chat.getValue().get(0);
            // Only text content gives the row a preview; any other content shows an empty string.
            String text = last.content instanceof TextNode ? ((TextNode) last.content).text : "";
            AvatarRequest peer = chat.getKey();
            ChatMessage row = new ChatMessage(peer, text, new ChatMessage.Info(peer.type, peer.id, last.timestamp));
            row.remoteId = last.id;
            // Skips every row at least as new, so equal times keep map order; rows at 30 and 10
            // with a new 20 put it at index 1.
            int at = 0;
            while (at < rows.size() && rows.get(at).info.getTimestamp() >= last.timestamp) {
                at++;
            }
            rows.add(at, row);
        }
        result.onResult(new ItemsPage<>(rows, null));
    }

    @Override
    public void loadBefore(Object key, PageResult<ChatMessage> result) {
        result.onResult(new ItemsPage<>(new ArrayList<ChatMessage>(), null));
    }
}
