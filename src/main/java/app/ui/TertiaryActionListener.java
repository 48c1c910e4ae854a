package app.ui;

import android.view.View;

/**
 * Routes clicks to the fragment's tertiary action, ignoring the clicked view.
 */
final class TertiaryActionListener implements android.view.View.OnClickListener {
    private final InputBarFragment presenter;

    public TertiaryActionListener(InputBarFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        InputBarFragment.onSendClicked(presenter);
    }
}
