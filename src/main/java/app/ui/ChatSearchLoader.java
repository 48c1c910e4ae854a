/*
 * Answers a chat search in one page by matching the query against every known user's display name,
 * then every group's title, with no next key.
 */
package app.ui;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the chats whose names contain the search's query (already lower case): people first, then
 * groups and channels, in one page.
 */
final class ChatSearchLoader extends DataSource.Loader<SearchItem> {
    private final AccountSession session;

    ChatSearchLoader(AccountSession session) {
        this.session = session;
    }

    @Override
    public void loadAfter(Object key, PageResult<SearchItem> result) {
        List<SearchItem> items = new ArrayList<>();
        String query = source.query;
        // A null or empty query skips both scans and yields an empty page.
        if (query != null && query.length() > 0) {
            SparseArray<BlockedUser> users = session.getMemberRepository();
            for (int i = 0; i < users.size(); i++) {
                BlockedUser user = users.valueAt(i);
                String name = user.displayName.getValue();
                if (name != null && name.toLowerCase().contains(query)) {
                    // Each result's position is the list size before it is added, so positions run
                    // 0, 1, 2 across people and then continue through groups.
                    items.add(new SearchItem(new AvatarRequest(1, user.userId), items.size(), user.avatar.getValue(), name));
                }
            }
            SparseArray<ChatMenuState> groups = session.getGroupRepository();
            for (int i = 0; i < groups.size(); i++) {
                ChatMenuState group = groups.valueAt(i);
                String title = group.title.getValue();
                if (title != null && title.toLowerCase().contains(query)) {
                    // Groups pass no avatar; people pass their current avatar value.
                    items.add(new SearchItem(new AvatarRequest(2, group.id), items.size(), null, title));
                }
            }
        }
        // The null next key tells the data source there is no further page after this one.
        result.onResult(new ItemsPage<>(items, null));
    }

    /** The results start at the first page: there is nothing before it. */
    @Override
    public void loadBefore(Object key, PageResult<SearchItem> result) {
        result.onResult(new ItemsPage<>(new ArrayList<SearchItem>(), null));
    }
}
