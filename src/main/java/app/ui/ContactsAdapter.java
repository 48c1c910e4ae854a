/*
 * Shows each phone book contact as a row of name, invite address and checkbox for the invite
 * screen, reading the adapter's shared selection state on every bind. Taps go straight to the
 * listener, which changes selected and selectionCounts; the row reflects those changes only when
 * it is bound again.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The phone book rows of the invite screen: name, the number or address an invite goes to, and a checkbox. A click is
 * handed to the listener, which changes the selection.
 */
public final class ContactsAdapter extends BaseListAdapter {
    public final List<Contact> allContacts;
    /**
     * Keeps contacts in the order they were picked, so anything that walks the selection sees that
     * order.
     */
    public final LinkedHashSet<Contact> selected = new LinkedHashSet<>();
    /** Per selected contact: 0 = invite by phone, 1 = by email, -1 = the only way it has. */
    public final HashMap<Contact, Integer> selectionCounts = new HashMap<>();
    private final ItemListener<Contact> listener;

    public ContactsAdapter(Activity activity, List<Contact> contacts, ItemListener<Contact> listener) {
        super(activity);
        this.allContacts = contacts;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return allContacts.size();
    }

    @Override
    public Object getItem(int position) {
        return allContacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The contact's own id serves as the row id, so the list can keep track of a row when
        // positions shift.
        return allContacts.get(position).contactId;
    }

    @Override
    public ItemRenderer createHolder() {
        return new ContactRow();
    }

    public void cleanup() {
        reset();
    }

    private final class ContactRow extends ItemRenderer<Contact> {
        private TextView name;
        private TextView address;
        private CheckBox check;

        @Override
        public View createView(Contact data, ViewGroup container, Context ctx) {
            LinearLayout row = new LinearLayout(ctx);
            LinearLayout texts = new LinearLayout(ctx);
            texts.setOrientation(LinearLayout.VERTICAL);
            name = new TextView(ctx);
            address = new TextView(ctx);
            texts.addView(name);
            texts.addView(address);
            // Zero width with weight 1 lets the name and address column take all the room the
            // checkbox leaves.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            check = new CheckBox(ctx);
            // With the checkbox not clickable, a tap anywhere on the row reaches the row's click
            // listener, so the selection changes in only one place.
            check.setClickable(false);
            row.addView(check);
            return row;
        }

        @Override
        public void bindView(final Contact contact, int position, Context ctx) {
            name.setText(contact.name);
            Integer way = selectionCounts.get(contact);
            // Email is shown when the contact's entry in selectionCounts is 1, or when it has no
            // phone. For example, a contact with a phone and an entry of 0 or -1 shows its first
            // phone, while a contact with no phones always shows its first email.
            boolean byEmail = (way != null && way == 1) || contact.phones.isEmpty();
            // A contact with neither a phone nor an email shows an empty address; the email branch
            // is also what keeps phones.get(0) from running on an empty list.
            address.setText(byEmail ? (contact.emails.isEmpty() ? "" : contact.emails.get(0).address)
                    : Long.toString(contact.phones.get(0).id));
            check.setChecked(selected.contains(contact));
            // bindView sets the listener again on every bind, so a reused row always reports its
            // current contact.
            view.setOnClickListener(v -> listener.accept(contact));
        }
    }
}
