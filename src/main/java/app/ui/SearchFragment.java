/*
 * A base fragment that runs a search list from a search menu item. Expanding the item builds a
 * data source, an adapter and listeners, and collapsing it or stopping the fragment tears them
 * down through resetSearch. Typed text goes to SearchQueryListener, and data changes reach
 * updateEmptyState through SearchRefreshListener. A tap goes through SearchItemListener to the
 * subclass's openResult. The helper classes read and write the package-visible fields directly,
 * and the options menu must be created before any expansion because that is where the listeners
 * are attached.
 */
package app.ui;

import android.os.Bundle;
import android.support.v7.widget.ChatLinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;

public abstract class SearchFragment extends ProgressFragment {
    
    MenuItem searchMenuItem;
    SearchView searchView;
    /**
     * Stays true from menu expansion until resetSearch. It stops a second expansion from building
     * another data source, and it gates the scroll and query listeners.
     */
    boolean searchExpanded;
    RecyclerView searchList;
    TextView emptyView;
    TextView searchHintView;
    
    String query;
    DataSource<SearchItem> dataSource;
    SearchResultsAdapter adapter;
    View searchContainer;
    
    /**
     * A single listener instance lets the contains check in the expand handler avoid registering
     * it twice.
     */
    final ListDataHolder.Listener dataListener = new SearchRefreshListener(this);
    /**
     * SearchQueryListener sets this to false for each new query, and SearchLoadCallback sets it
     * back to true when a load completes.
     */
    boolean dataLoaded = true;
    /**
     * Holds extra results gathered by SearchResultCallback, which are handed to the data source as
     * one page.
     */
    ArrayList<SearchItem> items = new ArrayList<>();
    
    public SearchFragment() {
        setHasOptionsMenu(true);
        // Retaining the instance keeps these fields when the hosting activity is recreated.
        setRetainInstance(true);
        searchExpanded = false;
    }
    
    protected abstract void openResult(AvatarRequest target);
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_global_search, container, false);
        view.setVisibility(View.GONE);
        
        searchList = (RecyclerView) view.findViewById(R.id.searchList);
        searchList.setLayoutManager(new ChatLinearLayoutManager(getContext()));
        SearchFragment fragment = this;
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so dragging the list takes focus
                // away from the search field while a search is open.
                if (newState == 1 && fragment.searchExpanded && fragment.searchView != null) {
                    fragment.searchView.clearFocus();
                }
            }
            
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        };
        searchList.addOnScrollListener(scrollListener);
        
        searchContainer = view.findViewById(R.id.searchCont);
        searchContainer.setBackgroundColor(ReflectiveComponents.theme().dividerColor);
        
        emptyView = (TextView) view.findViewById(R.id.empty);
        searchHintView = (TextView) view.findViewById(R.id.searchHint);
        // These colours come from the inherited theme field, not from the ReflectiveComponents
        // lookup just above.
        emptyView.setTextColor(theme.bubbleGlow);
        searchHintView.setTextColor(theme.bubbleGlow);
        searchHintView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        return view;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // The session is looked up again for each setting, and the pair is rebound on every start.
        BooleanSetting enabled = ((AccountSession) ReflectiveComponents.session()).getPrefs().searchEnabled;
        BooleanSetting hidden = ((AccountSession) ReflectiveComponents.session()).getPrefs().searchHidden;
        SettingsObserver observer = new SettingsObserver(this);
        bindPair(enabled, hidden, observer);
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_global_search, menu);
        
        searchMenuItem = menu.findItem(R.id.search);
        // The searchHidden setting is read once each time the menu is created, and it decides
        // whether the search item shows at all.
        if (((AccountSession) ReflectiveComponents.session()).getPrefs().searchHidden.getBoolean()) {
            searchMenuItem.setVisible(false);
        } else {
            searchMenuItem.setVisible(true);
        }
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setIconifiedByDefault(true);
        
        SearchFragment fragment = this;
        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Expanding again while already expanded keeps the existing data source and
                // adapter.
                if (!fragment.searchExpanded) {
                    fragment.searchExpanded = true;
                    // Each expansion gets a new data source from the session, and resetSearch
                    // later releases it through its registry key.
                    fragment.dataSource = ((AccountSession) ReflectiveComponents.session()).createDataSource();
                    fragment.dataSource.callback = new SearchLoadCallback(fragment);
                    fragment.adapter = new SearchResultsAdapter(getContext(), fragment.dataSource, new SearchItemListener(fragment));
                    
                    HeaderFooterAdapter wrapperAdapter = new HeaderFooterAdapter(fragment.adapter);
                    View div = new View(getContext());
                    // A width of -1 is MATCH_PARENT, and the header's height is dpToPx(0).
                    div.setLayoutParams(new FrameLayout.LayoutParams(-1, DisplayMetricsHelper.dpToPx(0)));
                    div.setBackgroundColor(ReflectiveComponents.theme().dividerColor);
                    wrapperAdapter.headers.add(div);
                    wrapperAdapter.notifyDataSetChanged();
                    
                    fragment.searchList.setAdapter(wrapperAdapter);
                    RecyclerView.ItemAnimator animator = fragment.searchList.getItemAnimator();
                    // Turning off change animations stops rows from cross-fading when an item is
                    // updated in place.
                    if (animator instanceof SimpleItemAnimator) {
                        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
                    }
                    
                    if (!fragment.dataSource.listeners.contains(fragment.dataListener)) {
                        fragment.dataSource.listeners.add(fragment.dataListener);
                    }
                    
                    ViewUtils.hide(fragment.searchHintView, false);
                    ViewUtils.show(fragment.emptyView, false);
                    ViewUtils.hide(fragment.searchContainer, false);
                    fragment.getHost();
                }
                return true;
            }
            
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                fragment.resetSearch();
                return true;
            }
        });
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }
    
    /**
     * Does nothing without a data source. When the source is READY, the hint is shown and
     * emptyView is hidden only if the current list has results. In every other case emptyView is
     * shown.
     */
    final void updateEmptyState() {
        if (dataSource == null) {
            return;
        }
        
        if (dataSource.state == DataSource.State.READY) {
            ViewUtils.show(searchHintView, true);
            // For example, a READY source with three items in its current list hides emptyView and
            // returns early. A READY source with none falls through and shows emptyView.
            if (dataSource.lists[dataSource.currentIndex].size() != 0) {
                ViewUtils.hide(emptyView, true);
                return;
            }
        } else {
            ViewUtils.hide(searchHintView, true);
        }
        
        ViewUtils.show(emptyView, true);
    }
    
    /**
     * Reverses the expand handler: it releases the data source, detaches the adapter and clears
     * the query. The early return makes repeated calls from collapse and from onStop do nothing.
     */
    final void resetSearch() {
        if (!searchExpanded) {
            return;
        }
        searchExpanded = false;
        if (dataSource != null) {
            DataSource<SearchItem> source = dataSource;
            ThreadChecker.checkThread();
            if (source.global) {
                throw new RuntimeException("Global DisplayList can't be disposed");
            }
            source.registry.release(source.key);
            dataSource = null;
        }
        adapter = null;
        searchList.setAdapter(null);
        query = null;
        
        ViewUtils.show(searchContainer, false);
        // Collapsing fires onMenuItemActionCollapse, which calls back into resetSearch. That call
        // returns at once because searchExpanded was already cleared above.
        if (searchMenuItem != null && searchMenuItem.isActionViewExpanded()) {
            searchMenuItem.collapseActionView();
        }
        getHost();
    }
    
    @Override
    public void onStop() {
        super.onStop();
        // Stopping the fragment ends any open search, so the data source is released while the
        // fragment is not started.
        resetSearch();
    }
    
    /**
     * A trailing row that SearchResultCallback appends after extra results. It has no user and an
     * empty title.
     */
    public final class ProgressItem extends SearchItem {
        
        public ProgressItem(int pos) {
            super(new AvatarRequest(0, 0), pos, null, "");
        }
    }
}
