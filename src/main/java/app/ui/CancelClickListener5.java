/*
 * Holds the activity it was built with and finishes it on a click, whichever view was clicked.
 */
package app.ui;

import android.view.View;

/** The add-contact screen's cancel: closes the screen. */
final class CancelClickListener5 implements View.OnClickListener {
    private final AddContactActivity activity;

    CancelClickListener5(AddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
