/*
 * Tapping the edit text while the owner's panel is showing hides that panel through
 * hidePanel(false).
 */
package app.ui;

import android.view.View;

final class EditTextClickListener implements View.OnClickListener {
    private final KeyboardPanel owner;

    public EditTextClickListener(KeyboardPanel keyboardPanel) {
        this.owner = keyboardPanel;
    }

    @Override
    public final void onClick(View v) {
        if (owner.panelShowing) {
            owner.hidePanel(false);
        }
    }
}
