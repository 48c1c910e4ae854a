/*
 * Shows the session's contacts in a RecyclerView, fed by a DataSource whose loader answers with
 * one page holding every contact at load time.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The contacts list: the session's contacts in rows under the letters their names begin with. */
public class ContactsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        // Without a view id, the RecyclerView does not save or restore its state, such as the
        // scroll position.
        list.setId(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        DataSource<Contact2> contacts = new DataSource<>(new ContactsLoader(MessengerApplication.getSession()));
        list.setAdapter(new ItemAdapter(contacts, inflater.getContext(), false, null));
        // A null anchor with both false asks only for the page after the start, so loadBefore is
        // not called here.
        contacts.load(null, false);
        return list;
    }

    /** One page: the session's contacts as they are now. */
    static final class ContactsLoader extends DataSource.Loader<Contact2> {
        private final AccountSession session;

        ContactsLoader(AccountSession session) {
            this.session = session;
        }

        @Override
        public void loadAfter(Object key, PageResult<Contact2> result) {
            // Copying into a new list means later changes to session.contacts do not alter a page
            // that has already been handed out.
            result.onResult(new ItemsPage<>(new ArrayList<>(session.contacts), null));
        }

        @Override
        public void loadBefore(Object key, PageResult<Contact2> result) {
            // The list holds nothing before the first page, so a request for an earlier page gets
            // an empty one.
            result.onResult(new ItemsPage<>(new ArrayList<Contact2>(), null));
        }
    }
}
