package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the contact pickers: the known users in a list, filtered by a query, tapped to be picked; option rows
 * (an icon and a text that run an action) stand above them.
 */
public abstract class ContactListFragment extends ProgressFragment implements ItemListener<Contact2> {
    private final boolean hideSelf;
    private final boolean showOptions;
    private boolean multiSelect;
    /** A search field of the layout filters the list. */
    protected boolean searchEnabled;
    /** The rows show check boxes for the picked contacts. */
    protected boolean selectionEnabled;
    protected ItemAdapter adapter;
    private DataSource<Contact2> source;
    private HeaderFooterAdapter rows;

    protected ContactListFragment(boolean hideSelf, boolean showOptions, boolean multiSelect) {
        this.hideSelf = hideSelf;
        this.showOptions = showOptions;
        this.multiSelect = multiSelect;
    }

    public final void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /** Puts the title on the action bar once the fragment is shown. */
    protected final void init() {
        attached = true;
    }

    /** The option rows above the contacts, added with addOptionRow. */
    public void addActionButtons() {
    }

    /** A contact was tapped. */
    public abstract void onItemSelected(Contact2 contact);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_contact_list, inflater, container);
    }

    /** Inflates the layout and fills its list (listView) with the contacts; searchField filters them. */
    protected final View inflateLayout(int layout, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(layout, container, false);
        source = new DataSource<>(new Loader(MessengerApplication.getSession(), hideSelf));
        adapter = new ItemAdapter(source, getHostContext(), selectionEnabled, this);
        rows = new HeaderFooterAdapter(adapter);
        adapter.recyclerAdapter = rows;
        if (showOptions) {
            addActionButtons();
        }
        RecyclerView list = (RecyclerView) view.findViewById(R.id.listView);
        list.setLayoutManager(new LinearLayoutManager(getHostContext()));
        list.setAdapter(rows);
        EditText search = (EditText) view.findViewById(R.id.searchField);
        if (searchEnabled && search != null) {
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    filter(s.toString().trim());
                }
            });
        }
        filter("");
        return view;
    }

    /** Shows the contacts whose name holds the query (any case); an empty query shows all. */
    public final void filter(String query) {
        adapter.highlightText = query;
        source.setQuery(query.toLowerCase());
    }

    /** A row above the contacts: the icon in the colour and the text; a tap runs the action. */
    protected final void addOptionRow(int color, int icon, int text, final Runnable action) {
        LinearLayout row = new LinearLayout(getHostContext());
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayMetricsHelper.dpToPx(58)));
        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
        ImageView image = new ImageView(getHostContext());
        image.setImageResource(icon);
        image.setColorFilter(color);
        row.addView(image, DisplayMetricsHelper.dpToPx(72), ViewGroup.LayoutParams.MATCH_PARENT);
        TextView label = new TextView(getHostContext());
        label.setText(text);
        label.setTextSize(16);
        row.addView(label);
        row.setOnClickListener(v -> action.run());
        rows.headers.add(row);
        rows.notifyDataSetChanged();
    }

    @Override
    public final void accept(Contact2 contact) {
        if (!multiSelect) {
            adapter.selectedIds.clear();
        }
        onItemSelected(contact);
    }

    @Override
    public final boolean test(Contact2 contact) {
        return false;
    }

    /** The known users by name, the signed-in user left out where hideSelf; one page. */
    static final class Loader extends DataSource.Loader<Contact2> {
        private final AccountSession session;
        private final boolean hideSelf;

        Loader(AccountSession session, boolean hideSelf) {
            this.session = session;
            this.hideSelf = hideSelf;
        }

        @Override
        public void loadAfter(Object key, PageResult<Contact2> result) {
            List<Contact2> items = new ArrayList<>();
            String query = source.query == null ? "" : source.query;
            SparseArray<BlockedUser> users = session.getMemberRepository();
            for (int i = 0; i < users.size(); i++) {
                BlockedUser user = users.valueAt(i);
                String name = user.displayName.getValue();
                if ((hideSelf && user.userId == session.getUserId()) || name == null || !name.toLowerCase().contains(query)) {
                    continue;
                }
                items.add(new Contact2(user.userId, name, user.avatar.getValue()));
            }
            java.util.Collections.sort(items, (a, b) -> a.name.compareToIgnoreCase(b.name));
            result.onResult(new ItemsPage<>(items, null));
        }

        @Override
        public void loadBefore(Object key, PageResult<Contact2> result) {
            result.onResult(new ItemsPage<>(new ArrayList<Contact2>(), null));
        }
    }
}
