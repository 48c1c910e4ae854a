/*
 * Turns a dialog button press into a call on the invite fragment, handing over the contact the
 * dialog was built for along with the dialog and button index.
 */
package app.ui;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {

    private final InviteFragment fragment;
    private final Contact contact;

    public DialogClickListener(InviteFragment fragment, Contact contact) {
        this.fragment = fragment;
        this.contact = contact;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The button index goes through unchanged, so the fragment decides what each index means.
        fragment.onContactOptionSelected(contact, dialog, which);
    }
}
