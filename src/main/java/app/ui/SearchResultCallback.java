/*
 * Merges the results of the side lookup into the fragment's extra items. Results for an old query
 * are ignored, hits already in the current list are skipped, and the others become SearchItems
 * named from the member or group repository. A ProgressItem follows any added items, and then the
 * batch is loaded into the data source and the empty state is recomputed.
 */
package app.ui;

import java.util.List;

final class SearchResultCallback implements AsyncHelper.ResultCallback {
    private SearchQueryListener listener;
    private String submittedQuery;
    
    SearchResultCallback(SearchQueryListener listener, String submittedQuery) {
        this.listener = listener;
        this.submittedQuery = submittedQuery;
    }
    
    @Override
    public void onSuccess(Object result) {
        List<SearchHit> items = (List<SearchHit>) result;
        // For example, typing "ab" and then "abc" means the results for "ab" arrive while the
        // query is "abc", so they are dropped.
        if (listener.fragment.query.equals(submittedQuery)) {
            int count = 0;
            for (SearchHit hit : items) {
                boolean exists = false;
                // A linear scan by target over the current list, so the work grows with the number
                // of hits times the list size.
                for (int j = 0; j < listener.fragment.dataSource.lists[listener.fragment.dataSource.currentIndex].size(); j++) {
                    SearchItem item = (SearchItem) listener.fragment.dataSource.lists[listener.fragment.dataSource.currentIndex].get(j);
                    if (item.target.equals(hit.target)) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    ChatUser user = null;
                    String name = null;
                    AvatarRequest target = hit.target;
                    // Type 1 targets take a name and an avatar from the member repository, and
                    // type 2 targets take only a name from the group repository. Any other type is
                    // skipped and does not use up a position.
                    if (target.type == 1) {
                        ReflectiveComponents.call(ReflectiveComponents.instance(), "\u02cb");
                        BlockedUser chat = ((AccountSession) ReflectiveComponents.session()).getMemberRepository().get(target.id);
                        name = chat.displayName.getValue();
                        user = chat.avatar.getValue();
                    } else if (target.type == 2) {
                        ChatMenuState item = ((AccountSession) ReflectiveComponents.session()).getGroupRepository().get(target.id);
                        name = item.title.getValue();
                    } else {
                        continue;
                    }
                    String title = hit.title;
                    // The hit's own title is used first, and the repository name is only a
                    // fallback.
                    if (title == null) {
                        title = name;
                    }
                    // count numbers only the items that are added, starting at 0, and the
                    // ProgressItem takes the next value.
                    listener.fragment.items.add(new SearchItem(hit.target, count++, user, title));
                }
            }
            SearchFragment fragment = listener.fragment;
            if (fragment.items.size() > 0) {
                fragment.items.add(fragment.new ProgressItem(count));
            }
            if ((fragment.dataLoaded || fragment.dataSource.lists[fragment.dataSource.currentIndex].size() == 0) && fragment.items.size() > 0) {
                fragment.dataSource.loader.load(new ListDataHolder.Request<>(new ItemsPage<>(fragment.items), null, false), null);
            }
            fragment.updateEmptyState();
        }
    }
    
    @Override
    public void onError(Exception e) {
    }
}
