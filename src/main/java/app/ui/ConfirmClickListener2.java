/*
 * Forwards a click on its view to EmailSignInFragment.onContinueClicked for the fragment given at
 * construction.
 */
package app.ui;

import android.view.View;

final class ConfirmClickListener2 implements View.OnClickListener {

	private final EmailSignInFragment fragment;

	public ConfirmClickListener2(EmailSignInFragment fragment) {
		this.fragment = fragment;
	}

    @Override public final void onClick(final View v) {

        EmailSignInFragment.onContinueClicked(fragment);
    }
}
