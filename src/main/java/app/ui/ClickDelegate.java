/*
 * Wraps a click listener and forwards each click, with its view, unchanged to it.
 */
package app.ui;

import android.view.View;

public final class ClickDelegate implements View.OnClickListener {

    private final View.OnClickListener delegate;

    public ClickDelegate(View.OnClickListener onClickListener) {
        delegate = onClickListener;
    }

    @Override
    public final void onClick(View view) {
        delegate.onClick(view);
    }
}
