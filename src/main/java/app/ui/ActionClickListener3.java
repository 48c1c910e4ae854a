/*
 * Click listener that keeps one ProfileFragment and, on every click, passes it to the static
 * ProfileFragment.handleAction, ignoring the clicked view.
 */
package app.ui;

import android.view.View;

final class ActionClickListener3 implements View.OnClickListener {
    private final ProfileFragment fragment;

    public ActionClickListener3(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ProfileFragment.handleAction(fragment);
    }
}
