/*
 * Click listener that ignores the clicked view and calls InputBarFragment's static onAttachClicked
 * with the fragment given at construction.
 */
package app.ui;

import android.view.View;

final class PrimaryActionListener implements View.OnClickListener {
    private final InputBarFragment presenter;

    public PrimaryActionListener(InputBarFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        InputBarFragment.onAttachClicked(presenter);
    }
}
