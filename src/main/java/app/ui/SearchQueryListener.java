/*
 * Passes search text changes to the fragment while it is expanded. Non-blank text is set on the
 * data source in lower case and starts a separate lookup through ForwardCallback, whose results
 * come back in SearchResultCallback. Blank text clears the source.
 */
package app.ui;

import androidx.appcompat.widget.SearchView;

final class SearchQueryListener implements SearchView.OnQueryTextListener {
    final SearchFragment fragment;
    
    SearchQueryListener(SearchFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }
    
    @Override
    public boolean onQueryTextChange(String s) {
        // The trimmed query is stored even when the search is not expanded.
        fragment.query = s.trim();
        if (fragment.searchExpanded) {
            if (s.trim().length() > 0) {
                // The trimmed text, in its original case, is captured so that SearchResultCallback
                // can throw away results once the query has changed.
                String submittedQuery = fragment.query;
                fragment.dataSource.setQuery(s.trim().toLowerCase());
                fragment.dataLoaded = false;
                fragment.adapter.query = s.trim().toLowerCase();
                fragment.items.clear();
                ForwardCallback callback = new ForwardCallback((AccountSession) ReflectiveComponents.session(), s);
                callback.onResult(new SearchResultCallback(this, submittedQuery));
            } else {
                fragment.dataSource.clear();
            }
        }
        return false;
    }
}
