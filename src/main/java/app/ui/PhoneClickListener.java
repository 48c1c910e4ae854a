package app.ui;

import android.view.View;

/** A tap on one of the own phone numbers: the dialer opens with it. */
final class PhoneClickListener implements View.OnClickListener {
    private final ContactNumbersCallback callback;
    private final String shownNumber;
    private final ContactModel.ContactEntry entry;

    PhoneClickListener(ContactNumbersCallback callback, String shownNumber, ContactModel.ContactEntry entry) {
        this.callback = callback;
        this.shownNumber = shownNumber;
        this.entry = entry;
    }

    @Override
    public final void onClick(View view) {
        callback.fragment.startIntent(Navigator.dialIntent(shownNumber));
    }
}
