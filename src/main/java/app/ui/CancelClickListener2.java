/*
 * Forwards a click on its view to EmailSignInFragment.onSignInClicked, passing the fragment given
 * at construction.
 */
package app.ui;

import android.view.View;

final class CancelClickListener2 implements View.OnClickListener {

	private final EmailSignInFragment fragment;

	public CancelClickListener2(EmailSignInFragment fragment) {
		this.fragment = fragment;
	}

    @Override public final void onClick(final View v) {

        EmailSignInFragment.onSignInClicked(fragment);
    }
}
