package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared media of one chat: of the chat's stored messages (newest first), those whose content is
 * of one of the given kinds, in one page.
 */
final class SharedMediaLoader extends DataSource.Loader<ChatItem> {
    private final List<ChatItem> messages;
    private final Class<?>[] kinds;

    SharedMediaLoader(List<ChatItem> messages, Class<?>... kinds) {
        this.messages = messages;
        this.kinds = kinds;
    }

    @Override
    public void loadAfter(Object key, PageResult<ChatItem> result) {
        List<ChatItem> items = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            for (Class<?> kind : kinds) {
                if (messages.get(i).content != null && messages.get(i).content.getClass() == kind) {
                    items.add(messages.get(i));
                    break;
                }
            }
        }
        result.onResult(new ItemsPage<>(items, null));
    }

    /** The list starts at the newest message: there is nothing before it. */
    @Override
    public void loadBefore(Object key, PageResult<ChatItem> result) {
        result.onResult(new ItemsPage<>(new ArrayList<ChatItem>(), null));
    }
}
