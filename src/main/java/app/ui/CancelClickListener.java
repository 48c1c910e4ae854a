/*
 * Holds the EmailSignInFragment it was built with and, on each click, passes it to the static
 * EmailSignInFragment.onSwitchToPhoneClicked, ignoring the clicked view.
 */
package app.ui;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    public CancelClickListener(EmailSignInFragment paramEmailSignInFragment) {
        this.host = paramEmailSignInFragment;
    }

    private final EmailSignInFragment host;

    @Override
    public final void onClick(View paramView) {
        EmailSignInFragment.onSwitchToPhoneClicked(this.host);
    }
}
