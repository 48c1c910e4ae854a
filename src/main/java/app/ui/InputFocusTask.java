/*
 * A Runnable holding one EditText. Each run focuses the field and asks the input method manager
 * for its keyboard.
 */
package app.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Focuses a field and shows the keyboard for it. */
final class InputFocusTask implements Runnable {
    private final EditText input;

    InputFocusTask(EditText input) {
        this.input = input;
    }

    @Override
    public final void run() {
        // Focus comes first because showSoftInput acts on the focused view. A null manager leaves
        // only the focus change.
        input.requestFocus();
        InputMethodManager manager = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(input, 0);
        }
    }
}
