/*
 * Backs a list screen whose view holds a ListView with id android.R.id.list. The adapter lives in
 * a field, so it can be set before or after the view exists. onViewCreated attaches that adapter
 * and turns row clicks into calls to onItemClick with the row's position. A LoaderSupport built on
 * this fragment's LoaderManager is made on first request.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.loader.app.LoaderManager;

/** A fragment showing a list (the view with id android.R.id.list), with its adapter, row clicks and a loader. */
public abstract class BaseListFragment extends BaseFragment2 {
    protected ListAdapter adapter;
    private LoaderSupport loaderSupport;

    public final Activity getHostActivity() {
        return getActivity();
    }

    public final void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // With no view yet, only the field is set, and onViewCreated hands that adapter to the
        // list later.
        View view = getView();
        if (view != null) {
            ((ListView) view.findViewById(android.R.id.list)).setAdapter(adapter);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView list = (ListView) view.findViewById(android.R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                BaseListFragment.this.onItemClick(position);
            }
        });
    }

    /** A click on the row at this position. */
    public void onItemClick(int position) {
    }

    public final LoaderSupport getLoaderSupport() {
        // Made on the first call, after which every call returns that same instance.
        if (loaderSupport == null) {
            loaderSupport = new LoaderSupport(LoaderManager.getInstance(this));
        }
        return loaderSupport;
    }
}
