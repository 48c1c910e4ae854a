/*
 * Forwards each focus change of the view it listens to into KeyboardPanel.access$1300, passing the
 * owning panel and the new focus state.
 */
package app.ui;

import android.view.View;

final class FocusForwarder implements View.OnFocusChangeListener {
    private final KeyboardPanel owner;

    public FocusForwarder(KeyboardPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View v, boolean focus) {
        KeyboardPanel.access$1300(owner, focus);
    }
}
