/*
 * Routes key events from a view to InputBarFragment.handleKey with the key code and event, and
 * returns its result as the consumed flag for the view.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

final class KeyListener implements View.OnKeyListener {
    private final InputBarFragment fragment;

    public KeyListener(InputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        return InputBarFragment.handleKey(this.fragment, i, keyEvent);
    }
}
