package app.ui;

import android.support.design.widget.FloatingActionButton$1;

/** Hands each message that a dispatcher thread takes to its actor. */
public final class TaskListener implements FloatingActionButton$1.ItemListener<Loader> {
    private final ResourceRef.LoaderRegistry registry;

    TaskListener(ResourceRef.LoaderRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void onItem(Loader loader) {
        loader.target.handle(loader);
    }
}
