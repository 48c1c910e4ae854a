/*
 * Holds a fragment and a contact list so that showContacts can be called on that fragment later,
 * whenever the task is run.
 */
package app.ui;

import java.util.List;

final class ListUpdateTask implements Runnable {

    private final InviteFragment fragment;
    private final List contacts;

    public ListUpdateTask(InviteFragment fragment, List contacts) {
        this.fragment = fragment;
        this.contacts = contacts;
    }

    @Override
    public final void run() {
        // Hands over the list captured at construction.
        fragment.showContacts(contacts);
    }
}
