/*
 * Wraps a LoaderManager so a fragment can run one loader through a small Callbacks interface,
 * which hides the framework's id, arguments and loader parameters.
 */
package app.ui;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

/** Runs one loader for a fragment and hands its data to the fragment's callbacks. */
public final class LoaderSupport {
    private final LoaderManager manager;

    LoaderSupport(LoaderManager manager) {
        this.manager = manager;
    }

    public Loader<Object> initLoader(final Callbacks callbacks) {
        // Id 0 and null arguments are fixed, so a repeat call on the same manager reuses the
        // running loader and, per LoaderManager, only swaps in the new callbacks.
        return manager.initLoader(0, null, new LoaderManager.LoaderCallbacks<Object>() {
            @Override
            @SuppressWarnings("unchecked")
            public Loader<Object> onCreateLoader(int id, Bundle args) {
                return (Loader<Object>) callbacks.onCreateLoader();
            }

            @Override
            public void onLoadFinished(Loader<Object> loader, Object data) {
                callbacks.onLoadFinished(data);
            }

            @Override
            public void onLoaderReset(Loader<Object> loader) {
                callbacks.onLoaderReset();
            }
        });
    }

    public interface Callbacks {
        Loader<?> onCreateLoader();

        void onLoadFinished(Object data);

        void onLoaderReset();
    }
}
