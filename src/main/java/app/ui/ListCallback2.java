/*
 * Passes each list that ContactsSource reports as loaded straight to the fragment's
 * onContactsLoaded.
 */
package app.ui;

import java.util.List;

final class ListCallback2 implements ContactsSource.LoadListener {

    private final InviteFragment owner;

    public ListCallback2(InviteFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onListLoaded(final List list) {
        owner.onContactsLoaded(list);
    }
}
