/*
 * Forwards editor actions to InputBarFragment.handleEditorAction with the action id and key event.
 * Its result tells the TextView whether the action was consumed.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {
    private final InputBarFragment fragment;

    public EditorActionListener(InputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return InputBarFragment.handleEditorAction(this.fragment, i, keyEvent);
    }
}
