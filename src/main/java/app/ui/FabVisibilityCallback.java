package app.ui;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

/**
 * A ValueListener wrapper.
 */
final class FabVisibilityCallback implements ValueListener {
    private final ProfileFragment fragment;
    private final View container;
    private final FloatingActionButton fab;

    public FabVisibilityCallback(final ProfileFragment fragment, final View container, final FloatingActionButton fab) {
        this.fragment = fragment;
        this.container = container;
        this.fab = fab;
    }

    @Override
    public final void onEvent(final Object o) {
        ProfileFragment.setFabVisible(this.fragment, this.container, this.fab, (Boolean)o);
    }
}
