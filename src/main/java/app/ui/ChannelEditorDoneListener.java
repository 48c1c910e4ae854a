/*
 * Hands an editor action id to PhoneSignInFragment.handleEditorAction and returns that result,
 * telling the TextView whether the action was consumed.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

final class ChannelEditorDoneListener implements TextView.OnEditorActionListener {

	private final PhoneSignInFragment fragment;

	public ChannelEditorDoneListener(PhoneSignInFragment fragment) {
		this.fragment = fragment;
	}

    /**
     * The view and key event are not used; only the action id is passed on.
     */
    @Override public final boolean onEditorAction(final TextView v, final int id, final KeyEvent event) {

        return PhoneSignInFragment.handleEditorAction(fragment, id);
    }
}
