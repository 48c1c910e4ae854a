/*
 * Holds the EmailSignInFragment it was built with and, on each click, passes it to the static
 * EmailSignInFragment.onWhyClicked, ignoring the clicked view.
 */
package app.ui;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    public ConfirmClickListener(EmailSignInFragment paramEmailSignInFragment) {
        this.host = paramEmailSignInFragment;
    }

    private final EmailSignInFragment host;

    @Override
    public final void onClick(View paramView) {
        EmailSignInFragment.onWhyClicked(this.host);
    }
}
