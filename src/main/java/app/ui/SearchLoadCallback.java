/*
 * Gets load events from the fragment's data source. When a load completes it marks the data as
 * loaded and, if extra results are waiting in the fragment's items, loads them into the source as
 * one page.
 */
package app.ui;

final class SearchLoadCallback implements DataSource.Callback {
    private SearchFragment fragment;
    
    SearchLoadCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onLoadSuccess(Object data) {
    }
    
    @Override
    public void onLoadComplete() {
        fragment.dataLoaded = true;
        if ((fragment.dataLoaded || fragment.dataSource.lists[fragment.dataSource.currentIndex].size() == 0) && fragment.items.size() > 0) {
            fragment.dataSource.loader.load(new ListDataHolder.Request<>(new ItemsPage<>(fragment.items), null, false), null);
        }
    }
}
