/*
 * Handles a tap on a search row: the row's target goes to the fragment's openResult, and then the
 * search item collapses, which resets the search.
 */
package app.ui;

final class SearchItemListener implements Selector {
    private SearchFragment fragment;
    
    SearchItemListener(SearchFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public boolean test(Object t) {
        return false;
    }
    
    @Override
    public void accept(Object attachedItem) {
        SearchItem item = (SearchItem) attachedItem;
        fragment.openResult(item.target);
        fragment.searchMenuItem.collapseActionView();
    }
}
