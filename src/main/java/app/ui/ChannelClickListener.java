/*
 * Forwards a click on its view to PhoneSignInFragment.onChannelClick for the fragment bound at
 * construction.
 */
package app.ui;

import android.view.View;

final class ChannelClickListener implements View.OnClickListener {

	private final PhoneSignInFragment fragment;

	public ChannelClickListener(PhoneSignInFragment fragment) {
		this.fragment = fragment;
	}

    @Override public final void onClick(View v) {

        PhoneSignInFragment.onChannelClick(fragment);
    }
}
