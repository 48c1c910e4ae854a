/*
 * Receives a ContactList and fills the given LinearLayout with one inflated row per entry, or asks
 * the fragment to show its empty state when the list has no entries. Each row shows the entry's
 * label and number in ThemeColors colors, has a tinted icon only on the first row and a divider on
 * every row except the last. Each row gets click and long-click handlers that are given this
 * callback, so they reach the fragment through its fragment field.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ContactRowsCallback
implements ValueListener {
    /**
     * Package-visible so the row listeners can reach the fragment's activity, resources and
     * startActivity through this callback.
     */
    final ProfileSettingsFragment fragment;
    private LinearLayout container;
    private LayoutInflater inflater;
    private ThemeColors style;

    ContactRowsCallback(ProfileSettingsFragment fragment, LinearLayout linearLayout, LayoutInflater layoutInflater, ThemeColors themeColors) {
        this.fragment = fragment;
        this.container = linearLayout;
        this.inflater = layoutInflater;
        this.style = themeColors;
    }

    @Override
    public final void accept(Object object) {
        // The cast assumes this listener is only given ContactList values; any other type throws
        // ClassCastException here.
        ContactList contactList = (ContactList) object;
        // Returning early leaves the container's visibility as it was, so only a non-empty list
        // makes it visible.
        if (contactList.size() == 0) {
            this.fragment.showNoContacts();
            return;
        }
        this.container.setVisibility(0);
        int index = 0;
        while (index < contactList.size()) {
            int visibility;
            ContactModel.ContactEntry contactEntry = contactList.get(index);
            // Inflated with attachToRoot false so the row can be added below with explicit layout
            // params.
            View row = this.inflater.inflate(R.layout.contact_record, this.container, false);
            ImageView imageView = (ImageView) row.findViewById(R.id.recordIcon);
            // Only the first row shows the icon; later rows use 4 (INVISIBLE), which keeps the
            // icon's space so all values line up.
            if (index == 0) {
                Drawable drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(this.fragment.getResources().getDrawable(R.drawable.ic_email_white_24dp));
                // Mutating before tinting keeps the tint from changing the drawable state shared
                // with other users of the same resource.
                drawable.mutate();
                androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, this.style.inputHint);
                imageView.setImageDrawable(drawable);
            } else {
                imageView.setVisibility(4);
            }
            View divider = row.findViewById(R.id.divider);
            // For a list of 3, indices 0 and 1 get 0 (VISIBLE) and index 2 gets 8 (GONE), so no
            // divider hangs under the last row.
            visibility = index != contactList.size() - 1 ? 0 : 8;
            divider.setVisibility(visibility);
            divider.setBackgroundColor(this.style.bubbleShadow);
            final String address = contactEntry.number;
            TextView valueView = (TextView) row.findViewById(R.id.value);
            valueView.setTextColor(this.style.bubbleInset);
            valueView.setText(address);
            TextView textView = (TextView) row.findViewById(R.id.title);
            textView.setTextColor(this.style.bubbleGlow);
            textView.setText(contactEntry.label);
            // Width -1 is MATCH_PARENT; the height is 72 dp converted to pixels, so rows have a
            // fixed height on any density.
            this.container.addView(row, new LinearLayout.LayoutParams(-1, ConfigurationNotifier.dpToPx(72.0f)));
            // The click handler gets the number both as a separate string and inside the entry;
            // here they are the same value.
            row.setOnClickListener(new EmailMenuClickListener(this, address, contactEntry));
            row.setOnLongClickListener(new EmailLongClickListener(this, contactEntry));
            ++index;
        }
    }
}
