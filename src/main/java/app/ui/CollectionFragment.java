package app.ui;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class CollectionFragment<T extends Item & Identifiable, V extends ViewHolder> extends ProgressFragment implements TaskExecutor {
    protected RecyclerView recyclerView;
    protected abstract PagedListAdapter<T, V> createAdapter(DataSource<T> dataSource, Activity host);
    public PagedListAdapter<T, V> adapter;
    protected DataSource<T> adapterData;

    public final void setAnimated(boolean enabled) {
        if (enabled) {
            FadeAnimator ani = new FadeAnimator();

            ani.supportsChangeAnimations = false;
            ani.addDuration = 200L;
            ani.removeDuration = 150L;
            ani.changeDuration = 200L;
            recyclerView.setItemAnimator(ani);
        } else {
            recyclerView.setItemAnimator(null);
        }
    }

    protected void configureRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHost());

        layoutManager.ˊॱ = false;
        layoutManager.ʼ = false;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHorizontalScrollBarEnabled(false);
        recyclerView.setVerticalScrollBarEnabled(true);
    }

    protected final View createView(LayoutInflater inflater, ViewGroup container, int layoutRes, DataSource<T> dataSource) {
        View view = inflater.inflate(layoutRes, container, false);

        recyclerView = (RecyclerView) view.findViewById(ViewIds.collection);
        if (dataSource.lists[dataSource.index].size() == 0) {
            recyclerView.setVisibility(View.INVISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }

        setAnimated(true);
        adapterData = dataSource;
        configureRecyclerView(recyclerView);
        adapter = createAdapter(dataSource, getHost());
        recyclerView.setAdapter(adapter);
        return view;
    }

    protected final void addHeader(View view) {
        HeaderFooterAdapter<V, ViewHolder> fAdapter;

        if (recyclerView.ͺ instanceof HeaderFooterAdapter) {
            fAdapter = (HeaderFooterAdapter<V, ViewHolder>) recyclerView.ͺ;
            fAdapter.headers.add(view);
            fAdapter.notifier.notifyChanged();
        } else {
            fAdapter = new HeaderFooterAdapter(adapter);
            fAdapter.headers.add(view);
            fAdapter.notifier.notifyChanged();
            recyclerView.setAdapter(fAdapter);
        }

    }

    protected final void addFooter(View view) {
        HeaderFooterAdapter<V, ViewHolder> fAdapter;

        if (recyclerView.ͺ instanceof HeaderFooterAdapter) {
            fAdapter = (HeaderFooterAdapter<V, ViewHolder>) recyclerView.ͺ;
            fAdapter.footers.add(view);
            fAdapter.notifier.notifyChanged();
        } else {
            fAdapter = new HeaderFooterAdapter(adapter);
            fAdapter.footers.add(view);
            fAdapter.notifier.notifyChanged();
            recyclerView.setAdapter(fAdapter);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        PagedListAdapter ui = adapter;
        ui.pagedList.register(ui.listCallback);
        ui.notifier.notifyChanged();
        // register this fragment as a listener of the data source once

        if (!adapterData.listeners.contains(this)) {
            adapterData.listeners.add(this);
        }

        if (adapterData.lists[adapterData.index].size() == 0) {
            ViewUtils.hide(recyclerView, false);
        } else {
            ViewUtils.show(recyclerView, false);
        }

    }

    @Override
    public void onPause() {
        if (adapterData.lists[adapterData.index].size() == 0) {
            ViewUtils.hide(recyclerView, false);
        } else {
            ViewUtils.show(recyclerView, false);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        PagedListAdapter ui = adapter;
        ui.pagedList.unregister(ui.listCallback);
        adapterData.listeners.remove(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (adapter != null) {
            if (!adapter.pagedList.registered) {
                PagedListAdapter ui = adapter;
                ui.pagedList.unregister(ui.listCallback);
            }
            adapter = null;
        }

        recyclerView = null;
    }
}
