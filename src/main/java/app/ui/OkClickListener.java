package app.ui;

import android.view.View;

/** The add-contact screen's OK: looks the typed phone or nickname up. */
final class OkClickListener implements View.OnClickListener {
    private final AddContactActivity activity;

    OkClickListener(AddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddContactActivity.addContact(activity);
    }
}
