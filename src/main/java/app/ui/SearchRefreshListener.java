/*
 * Recomputes the fragment's empty and hint views each time the data source reports changed data.
 */
package app.ui;

final class SearchRefreshListener implements ListDataHolder.Listener {
    private final SearchFragment fragment;
    
    public SearchRefreshListener(SearchFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onDataChanged() {
        fragment.updateEmptyState();
    }
}
