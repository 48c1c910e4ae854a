/*
 * Receives selection Sets and passes each one to ShareMenuFragment.updateSelection for its
 * fragment, together with a StateListDrawable and two click listeners fixed at construction.
 */
package app.ui;

import android.graphics.drawable.StateListDrawable;
import android.view.View;

import java.util.Set;

final class SelectionCallback implements ResultCallback {
    private final ShareMenuFragment fragment;
    private final StateListDrawable drawable;
    private final View.OnClickListener primaryListener;
    private final View.OnClickListener secondaryListener;

    public SelectionCallback(ShareMenuFragment shareMenuFragment, StateListDrawable stateListDrawable, View.OnClickListener onClickListener, View.OnClickListener onClickListener2) {
        this.fragment = shareMenuFragment;
        this.drawable = stateListDrawable;
        this.primaryListener = onClickListener;
        this.secondaryListener = onClickListener2;
    }

    @Override
    public final void accept(Object obj) {
        // The incoming object is cast to Set, so any other type fails with ClassCastException
        // before updateSelection runs.
        ShareMenuFragment.updateSelection(this.fragment, this.drawable, this.primaryListener, this.secondaryListener, (Set) obj);
    }
}
