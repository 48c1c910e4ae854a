/*
 * Receives a visibility value and applies it through ProfileFragment.setFabVisible, together with
 * the captured fragment, container view and floating action button.
 */
package app.ui;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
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
    public final void accept(final Object o) {
        // The value must be a Boolean; any other type fails this cast with a ClassCastException.
        ProfileFragment.setFabVisible(this.fragment, this.container, this.fab, (Boolean)o);
    }
}
