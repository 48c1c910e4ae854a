/*
 * Receives a contact list for a profile and fills the phone section with one inflated
 * contact_record row per entry, or calls the fragment's onPhonesEmpty and adds nothing when the
 * list is empty. Only the first row shows the phone icon, tinted with the theme's input-hint
 * colour. Each number is run through libphonenumber and shown in international format, falling
 * back to the raw prefixed text when parsing fails. Every row gets click and long-click listeners
 * that hold this callback and the row's entry. The static fields configure decode, which builds
 * the string constants used in parsing and in label replacement.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ContactNumbersCallback implements ResultCallback {

    private static boolean useBytes = true;
    private static int shift = 263;
    private static boolean useChars = true;
    private static char[] alphabet = {};

    final ProfileSettingsFragment fragment;
    private LayoutInflater inflater;
    private ThemeColors colors;
    private LinearLayout container;
    final BlockedUser user;

    ContactNumbersCallback(ProfileSettingsFragment fragment, LinearLayout container, LayoutInflater inflater, ThemeColors colors, BlockedUser user) {
        this.fragment = fragment;
        this.container = container;
        this.inflater = inflater;
        this.colors = colors;
        this.user = user;
    }

    @Override
    public final void accept(final Object _rc) {
        ContactList cl = (ContactList) _rc;
        if (cl.size() == 0) {
            this.fragment.onPhonesEmpty();
            return;
        }
        // 0 is View.VISIBLE; the container is revealed only once there is at least one entry.
        this.container.setVisibility(0);
        for (int i = 0; i < cl.size(); i++) {
            ContactModel.ContactEntry ce = cl.get(i);
            View view = this.inflater.inflate(R.layout.contact_record, this.container, false);
            ImageView icon = (ImageView) view.findViewById(R.id.recordIcon);
            if (i == 0) {
                Drawable phoneIcon = androidx.core.graphics.drawable.DrawableCompat.wrap(this.fragment.getHostContext().getDrawable(R.drawable.ic_phone_white_24dp)).mutate();
                androidx.core.graphics.drawable.DrawableCompat.setTint(phoneIcon, this.colors.inputHint);
                icon.setImageDrawable(phoneIcon);
            } else {
                // 4 is View.INVISIBLE, so later rows keep the icon's space and their text stays
                // aligned with the first row.
                icon.setVisibility(4);
            }
            View divider = view.findViewById(R.id.divider);
            // the last row keeps its divider only when another section follows
            if (i == cl.size() - 1) {
                // The user is cast to MemberState to read its contact list; a null or empty list
                // counts as no following section, and the divider is hidden (8 is View.GONE).
                ContactList list = ((MemberState) this.user).contactList.getValue();
                if (list == null || list.isEmpty()) {
                    divider.setVisibility(8);
                } else {
                    divider.setVisibility(0);
                }
            } else {
                divider.setVisibility(0);
            }
            divider.setBackgroundColor(this.colors.bubbleShadow);
            String value;
            try {
                // The number is parsed with a decoded prefix in front of it and a decoded region
                // argument, then formatted with PhoneNumberFormat.INTERNATIONAL.
                com.google.i18n.phonenumbers.Phonenumber.PhoneNumber phoneNumber = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().parse(decode(127, new byte[]{}, null, null).intern() + ce.number, decode(127, new byte[]{}, null, null).intern());
                value = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().format(phoneNumber, com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            } catch (com.google.i18n.phonenumbers.NumberParseException e) {
                // A NumberParseException is only logged; the row still appears, showing the prefix
                // plus the unformatted number.
                e.printStackTrace();
                value = decode(127, new byte[]{}, null, null).intern() + ce.number;
            }
            TextView valueView = (TextView) view.findViewById(R.id.value);
            valueView.setTextColor(this.colors.bubbleInset);
            valueView.setText(value);
            TextView titleView = (TextView) view.findViewById(R.id.title);
            titleView.setTextColor(this.colors.bubbleGlow);
            // Each occurrence of the decoded marker in the entry's label is replaced with the
            // localized settings_mobile_phone text.
            titleView.setText(ce.label.replace(decode(127, new byte[]{}, null, null).intern(), this.fragment.getString(R.string.settings_mobile_phone)));
            // -1 is MATCH_PARENT width; the height is 72dp converted to pixels.
            this.container.addView(view, new LinearLayout.LayoutParams(-1, DisplayMetricsHelper.dpToPx(72.0f)));
            // The click listener gets the displayed text, whether formatted or fallback, while the
            // long-click listener gets only the entry.
            view.setOnClickListener(new PhoneClickListener(this, value, ce));
            view.setOnLongClickListener(new PhoneLongClickListener(this, ce));
        }
    }

    /**
     * Decodes an encoded string by reading the given indices backwards through the lookup table.
     */
    private static String decode(int key, byte[] bytes, int[] ints, char[] chars) {
        // Output position i comes from input position length-1-i. With key 127 and bytes {b0, b1},
        // out[0] is table[b1+127]-263 and out[1] is table[b0+127]-263. With useBytes as declared,
        // the byte branch is the one that runs.
        char[] table = alphabet;
        int offset = shift;
        if (useBytes) {
            int length = bytes.length;
            char[] out = new char[length];
            for (int i = 0; i < length; i++) {
                out[i] = (char) (table[bytes[length - 1 - i] + key] - offset);
            }
            return new String(out);
        }
        if (useChars) {
            int length = chars.length;
            char[] out = new char[length];
            for (int i = 0; i < length; i++) {
                out[i] = (char) (table[chars[length - 1 - i] - key] - offset);
            }
            return new String(out);
        }
        int length = ints.length;
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (table[ints[length - 1 - i] - key] - offset);
        }
        return new String(out);
    }

}
