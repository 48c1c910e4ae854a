/*
 * Binds contact rows of a paged list to recycled ItemViewHolder rows. Each bind decides whether a
 * group header appears by comparing the row's display name with the previous row's. It also ticks
 * the checkbox from the shared set of selected ids, highlights the current search text in the
 * title, and hides the divider on the final row. Before each display name is formatted, a theme
 * object is fetched and refreshed through reflection. Holders come from onCreateViewHolder, with
 * the checkbox option and listener fixed when each holder is built.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;

public final class ItemAdapter extends PagedListAdapter {

    private final Context context;
    private final ItemListener<Contact2> itemListener;
    /**
     * Ids of the checked contacts. Callers change this set directly and each bind only reads it,
     * so a row shows a change only after it is rebound.
     */
    public final HashSet<Integer> selectedIds = new HashSet<>();
    private boolean showCheckbox;
    /**
     * Search text to emphasise in titles; an empty string turns highlighting off.
     */
    public String highlightText = "";

    public ItemAdapter(DataSource<Contact2> source, Context context, boolean showCheckbox, ItemListener<Contact2> listener) {
        super(source);
        this.context = context;
        this.showCheckbox = showCheckbox;
        this.itemListener = listener;
    }

    /**
     * The previous row and the row count both come from pendingChanges when it is non-null,
     * otherwise from the current list of pagedList.
     */
    @Override
    public final void onBindItem(RecyclerView.ViewHolder holder, int position, Item item) {
        try {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            Contact2 contact = (Contact2) item;
            String nameHeader = null;
            // The first row always gets a header that holds its own display name.
            if (position == 0) {
                // The theme instance is obtained and refreshed reflectively before names are formatted
                Object theme;
                try {
                    theme = ((Class) ClassTable.resolve(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
                } catch (Throwable e) {
                    // A failure inside the invoked method arrives wrapped, so its cause is
                    // rethrown and callers see the original exception; any other failure is
                    // rethrown as is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    ((Class) ClassTable.resolve(4, 0, '\u7425')).getMethod("\u02cf", null).invoke(theme, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                nameHeader = ContactNames.displayName(contact.name);
            } else {
                // Rows after the first repeat the same reflective theme fetch and refresh, once
                // before each of the two names is formatted.
                Object theme;
                try {
                    theme = ((Class) ClassTable.resolve(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    ((Class) ClassTable.resolve(4, 0, '\u7425')).getMethod("\u02cf", null).invoke(theme, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Display name of the previous row's contact, read from the same source as the row
                // count further down.
                String prevName = ContactNames.displayName(
                        ((Contact2) (pendingChanges != null ? pendingChanges.items.get(position - 1) : pagedList.lists[pagedList.currentIndex].get(position - 1))).name);
                Object currentTheme;
                try {
                    currentTheme = ((Class) ClassTable.resolve(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    ((Class) ClassTable.resolve(4, 0, '\u7425')).getMethod("\u02cf", null).invoke(currentTheme, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                String currName = ContactNames.displayName(contact.name);
                // A header appears only where the display name changes. If rows 4 and 5 both yield
                // "X", row 5 gets no header; if row 5 yields "Y", it shows "Y".
                if (!prevName.equals(currName)) {
                    nameHeader = currName;
                }
            }
            String highlight = highlightText;
            boolean isSelected = selectedIds.contains(contact.id);
            // Example: with 10 items, only row 9 counts as last and loses its divider.
            int totalItems = pendingChanges != null ? pendingChanges.items.size() : pagedList.lists[pagedList.currentIndex].size();
            boolean isLast = position == totalItems - 1;
            // The header is hidden, not just emptied, so a recycled holder never keeps a header
            // from an earlier row.
            if (nameHeader == null) {
                itemHolder.headerView.setVisibility(View.GONE);
            } else {
                itemHolder.headerView.setVisibility(View.VISIBLE);
                itemHolder.headerView.setText(nameHeader);
            }
            itemHolder.thumbView.loadAvatar(contact.avatar, contact.name, contact.id);
            // With non-empty search text, the name goes through TextFormatter2.highlight with that
            // text and a fixed colour value; otherwise the plain name is shown.
            if (highlight.length() > 0) {
                itemHolder.titleView.setText(TextFormatter2.highlight(contact.name, highlight, -16615491));
            } else {
                itemHolder.titleView.setText(contact.name);
            }
            // A holder built without a checkbox has no checkBox view, so the checkbox is touched
            // only when the holder's flag is set.
            if (itemHolder.showCheckbox) {
                itemHolder.checkBox.setChecked(isSelected);
            }
            // Listeners are set again on each bind because a recycled holder must act on the
            // contact it now shows, not the one it held before.
            itemHolder.rowLayout.setOnClickListener(v -> itemHolder.listener.accept(contact));
            // The boolean returned by test tells Android whether the long press was consumed.
            itemHolder.rowLayout.setOnLongClickListener(v -> itemHolder.listener.test(contact));
            if (isLast) {
                itemHolder.dividerView.setVisibility(View.GONE);
            } else {
                itemHolder.dividerView.setVisibility(View.VISIBLE);
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the reflective calls leave this method unwrapped through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every holder wraps a new FrameLayout and gets this adapter's
        // checkbox option and listener.
        return new ItemViewHolder(new FrameLayout(context), showCheckbox, context, itemListener);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast does nothing at run time and the original throwable is
        // thrown unchanged. The RuntimeException return type is never produced; it only lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
