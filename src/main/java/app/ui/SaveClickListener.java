package app.ui;

import android.view.View;

/**
 * A OnClickListener wrapper.
 */
final class SaveClickListener implements View.OnClickListener {
    private final ProfileFragment fragment;

    public SaveClickListener(final ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        ProfileFragment.onSaveClick(this.fragment);
    }
}
