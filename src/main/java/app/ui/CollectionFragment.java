/*
 * Shows a DataSource in a vertical RecyclerView through an adapter that the subclass builds in
 * createAdapter. createView must run first: it sets recyclerView, adapterData and adapter, which
 * the lifecycle methods then use. onResume registers the adapter's list callback and adds this
 * fragment as a data listener, and onStop removes both. The list is shown only while the
 * DataSource's current list, lists[currentIndex], is not empty.
 */
package app.ui;

import android.app.Activity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class CollectionFragment<T extends Item & Identifiable, V extends RecyclerView.ViewHolder> extends ProgressFragment implements ListDataHolder.Listener {
    protected RecyclerView recyclerView;
    protected abstract PagedListAdapter<T, V> createAdapter(DataSource<T> dataSource, Activity host);
    public PagedListAdapter<T, V> adapter;
    protected DataSource<T> adapterData;

    public final void setAnimated(boolean enabled) {
        if (enabled) {
            DefaultItemAnimator ani = new DefaultItemAnimator();

            // Change animations are off, so an updated row is redrawn in place instead of
            // cross-fading; adds and changes take 200 ms and removals take 150 ms.
            ani.setSupportsChangeAnimations(false);
            ani.setAddDuration(200L);
            ani.setRemoveDuration(150L);
            ani.setChangeDuration(200L);
            recyclerView.setItemAnimator(ani);
        } else {
            recyclerView.setItemAnimator(null);
        }
    }

    protected void configureRecyclerView(RecyclerView recyclerView) {
        // A fixed size lets RecyclerView skip relaying out itself when only the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        layoutManager.setReverseLayout(false);
        layoutManager.setStackFromEnd(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHorizontalScrollBarEnabled(false);
        recyclerView.setVerticalScrollBarEnabled(true);
    }

    protected final View createView(LayoutInflater inflater, ViewGroup container, int layoutRes, DataSource<T> dataSource) {
        View view = inflater.inflate(layoutRes, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.collection);
        // INVISIBLE rather than GONE keeps the list's space in the layout while the current list
        // is empty.
        if (dataSource.lists[dataSource.currentIndex].size() == 0) {
            recyclerView.setVisibility(View.INVISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }

        setAnimated(true);
        adapterData = dataSource;
        configureRecyclerView(recyclerView);
        // createAdapter runs after configureRecyclerView, so the layout manager is already in
        // place when the adapter is attached.
        adapter = createAdapter(dataSource, getActivity());
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Wraps the adapter in a HeaderFooterAdapter on the first header or footer and reuses that
     * wrapper afterwards, while the adapter field keeps the inner adapter.
     */
    protected final void addHeader(View view) {
        HeaderFooterAdapter fAdapter;

        if (recyclerView.getAdapter() instanceof HeaderFooterAdapter) {
            fAdapter = (HeaderFooterAdapter) recyclerView.getAdapter();
            fAdapter.headers.add(view);
            fAdapter.notifyDataSetChanged();
        } else {
            fAdapter = new HeaderFooterAdapter(adapter);
            fAdapter.headers.add(view);
            fAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(fAdapter);
        }

    }

    protected final void addFooter(View view) {
        HeaderFooterAdapter fAdapter;

        if (recyclerView.getAdapter() instanceof HeaderFooterAdapter) {
            fAdapter = (HeaderFooterAdapter) recyclerView.getAdapter();
            fAdapter.footers.add(view);
            fAdapter.notifyDataSetChanged();
        } else {
            fAdapter = new HeaderFooterAdapter(adapter);
            fAdapter.footers.add(view);
            fAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(fAdapter);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        PagedListAdapter ui = adapter;
        // Registering the list callback and then calling notifyDataSetChanged brings the rows up
        // to date with changes made while onStop had it unregistered.
        ui.pagedList.register(ui.listCallback);
        ui.notifyDataSetChanged();
        // register this fragment as a listener of the data source once

        if (!adapterData.listeners.contains(this)) {
            adapterData.listeners.add(this);
        }

        if (adapterData.lists[adapterData.currentIndex].size() == 0) {
            ViewUtils.hide(recyclerView, false);
        } else {
            ViewUtils.show(recyclerView, false);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Syncs visibility again on pause, using the same empty check as onResume.
        if (adapterData.lists[adapterData.currentIndex].size() == 0) {
            ViewUtils.hide(recyclerView, false);
        } else {
            ViewUtils.show(recyclerView, false);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        PagedListAdapter ui = adapter;
        // Reverses onResume: the adapter stops listening to its paged list and this fragment stops
        // receiving data source updates.
        ui.pagedList.unregister(ui.listCallback);
        adapterData.listeners.remove(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            if (!adapter.pagedList.registered) {
                PagedListAdapter ui = adapter;
                ui.pagedList.unregister(ui.listCallback);
            }
            adapter = null;
        }

        // With the view references dropped, createView must run again before onResume uses
        // recyclerView.
        recyclerView = null;
    }
}
