/*
 * Base fragment for a shared-media list: onPostCreate reads the media key from the arguments, and
 * onCreateView builds the list from the subclass's data source and adds a hidden indeterminate
 * progress indicator. onDataChanged shows the list only when the active list holds items.
 * Configuration changes are passed on to the adapter, which must be a BaseMediaAdapter for the
 * cast to succeed.
 */
package app.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MediaListFragment extends CollectionFragment<ChatItem, MessageViewHolder2> {
    /**
     * Key mixed into each char by this class's decode; subclasses keep their own.
     */
    private static long stringKey = -4461447626038257378L;
    protected AvatarRequest mediaKey;
    private ProgressIndicator progressBar;
    protected abstract DataSource<ChatItem> createDataSource();

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // mediaKey stays null until this runs, and SharedMediaFragment's createDataSource passes
        // it on.
        mediaKey = AvatarRequest.fromId(getArguments().getLong(decode(new char[]{}).intern()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = createView(inflater, container, R.layout.fragment_shared_media, createDataSource());
        progressBar = (ProgressIndicator) root.findViewById(R.id.loadingProgress);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.INVISIBLE);
        return root;
    }

    @Override
    public void configureRecyclerView(RecyclerView recyclerView) {
        super.configureRecyclerView(recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setHorizontalScrollBarEnabled(false);
        recyclerView.setVerticalScrollBarEnabled(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ((BaseMediaAdapter)adapter).onConfigurationChanged(newConfig);
    }

    // Decodes an embedded string; the first char holds the per-string key
    private static String decode(char[] encoded) {
        char key = encoded[0];
        char[] decoded = new char[encoded.length - 1];
        for (int i = 1; i < encoded.length; i++) {
            // Multiplication binds tighter than XOR, so each char is XORed with i * key and then
            // with stringKey; the casts keep only the low 16 bits.
            decoded[i - 1] = (char) (int) (encoded[i] ^ i * key ^ stringKey);
        }
        return new String(decoded);
    }

    // The list shows once it holds items, as onResume shows it
    @Override
    public void onDataChanged() {
        // Only the active list is checked, not pending changes.
        if (adapterData.lists[adapterData.currentIndex].size() == 0) {
            ViewUtils.hide(recyclerView, false);
        } else {
            ViewUtils.show(recyclerView, false);
        }
    }
}
