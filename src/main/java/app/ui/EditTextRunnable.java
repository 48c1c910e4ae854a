/*
 * Holds one EditText and, each time run is called, hands it to TextInputHelper.resetCursor.
 */
package app.ui;

import android.widget.EditText;

final class EditTextRunnable implements Runnable {
    private final EditText textView;

    public EditTextRunnable(EditText editText) {
        super();
        this.textView = editText;
    }

    @Override
    public final void run() {
        TextInputHelper.resetCursor(this.textView);
    }
}
