/*
 * Passes an editor action id to EmailSignInFragment.onEditorAction and returns its result, which
 * tells the TextView whether it consumed the action.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

final class ChannelEditorActionListener implements TextView.OnEditorActionListener {

	private final EmailSignInFragment fragment;

	public ChannelEditorActionListener(EmailSignInFragment fragment) {
	    this.fragment = fragment; }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return EmailSignInFragment.onEditorAction(this.fragment, i);
    }
}
