/*
 * Click listener that ignores the clicked view and calls InputBarFragment's static onEmojiClicked
 * with the fragment given at construction.
 */
package app.ui;

import android.view.View;

final class SecondaryActionListener implements View.OnClickListener {
    private final InputBarFragment presenter;

    public SecondaryActionListener(InputBarFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        InputBarFragment.onEmojiClicked(presenter);
    }
}
