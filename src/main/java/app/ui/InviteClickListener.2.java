package app.ui;

import android.view.View;

final class InviteClickListener implements View.OnClickListener {
    private final ContactsInviteFragment owner;

    public InviteClickListener(ContactsInviteFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        ContactsInviteFragment.openAddContact(owner);
    }
}
