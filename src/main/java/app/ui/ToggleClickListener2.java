/*
 * Click handler that runs its Action and then sets the CheckBox from its BooleanSource, so the box
 * shows the state after the action has run.
 */
package app.ui;

import android.view.View;
import android.widget.CheckBox;

final class ToggleClickListener2 implements View.OnClickListener {
    private final Action action;
    private final CheckBox checkBox;
    private final BooleanSource flagSource;

    @Override
    public final void onClick(View view) {
        this.action.apply();
        CheckBox checkBox = this.checkBox;
        BooleanSource source = this.flagSource;
        // The value is read only after apply, so a toggling action is reflected here.
        checkBox.setChecked(source.isChecked());
    }

    public ToggleClickListener2(Action action, CheckBox checkBox, BooleanSource flagSource) {
        this.action = action;
        this.checkBox = checkBox;
        this.flagSource = flagSource;
    }
}
