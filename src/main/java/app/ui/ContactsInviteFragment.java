/*
 * Shows a contacts screen that switches between a sync-in-progress panel, an empty-contacts panel
 * with invite hints, or neither, and offers buttons to add a contact or share an invite.
 * onCreateView inflates and themes the views and fills tokens in hint text with values from a
 * session object reached by reflection. onResume binds two account settings, sync done and
 * contacts empty, to a listener built on this fragment. updatePlaceholders maps those two flags to
 * the visibility of syncView and emptyView, so onCreateView must have set both fields first.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class ContactsInviteFragment extends ProgressFragment {
    /**
     * Static counters shared by all instances; most methods set one to the other plus a constant,
     * modulo 128, so after the first update each stays within 0 to 127.
     */
    static int stateA = 0;
    static int stateB = 1;
    /**
     * Key handed to CharCipher by decode, which clones it on every call so the shared array is not
     * changed by a transform.
     */
    private static int[] keyData = {};
    /**
     * Assigned in onCreateView and null until then; updatePlaceholders dereferences both view
     * fields.
     */
    View syncView;
    View emptyView;

    public ContactsInviteFragment() {
        autoRefresh = true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            int i = 2 % 2;
            // attachToRoot is false because the framework attaches the returned view to the
            // container itself.
            View v1 = inflater.inflate(
                    R.layout.fragment_placeholder,
                    container,
                    false);
            this.syncView = v1.findViewById(R.id.syncInProgress);
            ((android.widget.TextView) this.syncView.findViewById(R.id.wait_text)).setTextColor(
                    theme.bubbleGlow);
            ((android.widget.TextView) this.syncView.findViewById(R.id.sync_text)).setTextColor(
                    theme.textColor);
            this.syncView.findViewById(R.id.sync_background).setBackgroundColor(
                    theme.textColor);
            // View.findViewById matches the view it is called on, so this lookup returns syncView
            // itself and colours its background.
            this.syncView.findViewById(R.id.syncInProgress).setBackgroundColor(
                    theme.dividerColor);
            this.emptyView = v1.findViewById(R.id.emptyContacts);
            android.view.View v2 = v1.findViewById(R.id.emptyContactsFrame);
            // The session and its theme are looked up reflectively
            Object session;
            try {
                // Invokes a static no-argument method on the resolved class to get the session;
                // the catch unwraps the cause so an exception thrown inside the invoked method
                // surfaces as itself rather than wrapped, and rethrows the original when there is
                // no cause.
                session = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // This frame takes its colour from a ThemeColors object read from a field of the
            // session, not from the fragment's own theme.
            v2.setBackgroundColor(((ThemeColors) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getField("")
                    .get(session)).dividerColor);
            android.widget.TextView v12 = (android.widget.TextView) this.emptyView.findViewById(
                    R.id.no_contacts);
            v12.setTextColor(theme.bubbleGlow);
            v12 = (android.widget.TextView) this.emptyView.findViewById(R.id.no_contacts);
            String hint = this.getActivity()
                    .getString(R.string.main_empty_invite_hint);
            // Token to be replaced in the hint; intern returns the canonical shared String
            // instance.
            String placeholder = decode(9, new int[]{}).intern();
            Object session2;
            try {
                session2 = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            CharSequence value;
            try {
                value = (CharSequence) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                        .invoke(session2, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // String.replace substitutes every occurrence of the token, so a hint holding the
            // token twice gets the session value in both places.
            v12.setText(hint.replace(placeholder, value));
            v12 = (android.widget.TextView) this.emptyView.findViewById(
                    R.id.add_contact_manually_text);
            v12.setTextColor(theme.bubbleGlow);
            v12 = (android.widget.TextView) this.emptyView.findViewById(
                    R.id.empty_contacts_text);
            v12.setTextColor(theme.textColor);
            this.emptyView.findViewById(R.id.empty_contacts_bg)
                    .setBackgroundColor(theme.textColor);
            v12 = (android.widget.TextView) v1.findViewById(R.id.addContactButtonText);
            v12.setTextColor(theme.bubbleGlow);
            v12.setTypeface(Typefaces.getRegular());
            v12 = (android.widget.TextView) v1.findViewById(R.id.inviteButtonText);
            v12.setTypeface(Typefaces.getRegular());
            v12.setTextColor(theme.bubbleRadius);
            // Each listener receives this fragment, giving it access to the fragment's views and
            // static helpers.
            v1.findViewById(R.id.addContactButton)
                    .setOnClickListener(new app.ui.InviteClickListener(this));
            v1.findViewById(R.id.inviteButton)
                    .setOnClickListener(new app.ui.OwnerClickListener5(this));
            int i1 = stateA + 61;
            stateB = i1 % 128;
            if (i1 % 2 == 0) {}
            return v1;
        } catch (Throwable error) {
            // Rethrows the original throwable unchanged, letting checked reflection exceptions
            // escape a method that declares none.
            throw sneakyThrow(error);
        }
    }

    @Override
    public final void onResume() {
        try {
            int i = 2 % 2;
            // Android requires the super call; skipping it makes the framework throw.
            super.onResume();
            Object session;
            try {
                session = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession account;
            try {
                account = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                        .invoke(session, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Both flags come from the same account settings object, each reached through its own
            // reflective session lookup.
            BooleanSetting syncDone = account.getSettings().syncDone;
            Object session2;
            try {
                session2 = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession account2;
            try {
                account2 = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                        .invoke(session2, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            BooleanSetting contactsEmpty = account2.getSettings().contactsEmpty;
            app.ui.BooleanPairListener listener = new app.ui.BooleanPairListener(this);
            // Registers the pair of settings with the listener through the inherited bindings
            // helper.
            bindings.bindPair(syncDone, contactsEmpty, listener);
            int i1 = stateB + 11;
            stateA = i1 % 128;
            if (i1 % 2 != 0) {
                int i2 = 1 / 0;
                return;
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Takes the fragment explicitly and starts AddContactActivity with an explicit intent built
     * from the fragment's context.
     */
    static void openAddContact(ContactsInviteFragment fragment) {
        int i = 2 % 2;
        fragment.startActivity(new Intent(fragment.getContext(), AddContactActivity.class));
        int i1 = stateB + 17;
        stateA = i1 % 128;
        int i3 = i1 % 2;
    }

    static void shareInvite(ContactsInviteFragment fragment) {
        try {
            int i = 2 % 2;
            // Two tokens are replaced in order, so if the first substituted value itself contains
            // the second token, that copy is replaced as well.
            String message = fragment.getActivity().getString(R.string.invite_message);
            String placeholder = decode(11, new int[]{}).intern();
            Object session;
            try {
                session = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            CharSequence value;
            try {
                value = (CharSequence) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                        .invoke(session, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String partial = message.replace(placeholder, value);
            String placeholder2 = decode(9, new int[]{}).intern();
            Object session2;
            try {
                session2 = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            CharSequence value2;
            try {
                value2 = (CharSequence) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                        .invoke(session2, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String text = partial.replace(placeholder2, value2);
            // Action, extra key and MIME type all come from decode; startActivity throws
            // ActivityNotFoundException if no activity handles the intent.
            Intent intent = new Intent(decode(26, new int[]{}).intern());
            intent.putExtra(decode(25, new int[]{}).intern(), text);
            intent.setType(decode(10, new int[]{}).intern());
            fragment.startActivity(intent);
            int i1 = stateA + 79;
            stateB = i1 % 128;
            if (i1 % 2 == 0) {}
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    static void updatePlaceholders(ContactsInviteFragment fragment, Boolean syncDone, Boolean contactsEmpty) {
        int i = 2 % 2;
        int i1 = stateB + 87;
        stateA = i1 % 128;
        if (i1 % 2 != 0) {}
        // With contacts present both panels are hidden regardless of sync state; for example
        // contactsEmpty false and syncDone false still hides both. A null Boolean throws on
        // unboxing.
        if (!contactsEmpty.booleanValue()) {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.syncView.setVisibility(View.GONE);
            int i2 = stateB + 117;
            stateA = i2 % 128;
            if (i2 % 2 != 0) {}
            return;
        }
        // Contacts empty but sync not finished: only the sync panel shows.
        if (!syncDone.booleanValue()) {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.syncView.setVisibility(View.VISIBLE);
            return;
        }
        int i2 = stateA + 25;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {}
        // Contacts empty and sync finished: only the empty-contacts panel shows.
        fragment.emptyView.setVisibility(View.VISIBLE);
        fragment.syncView.setVisibility(View.GONE);
    }

    /**
     * Turns pairs of ints into blocks of four chars, runs each block through CharCipher with a
     * copy of keyData, and returns the first length chars of the result.
     */
    private static String decode(int length, int[] data) {
        int i1 = 2 % 2;
        char[] block = new char[4];
        char[] out = new char[data.length << 1];
        int[] key = keyData.clone();
        int i2 = 0;
        int i3 = stateA + 13;
        stateB = i3 % 128;
        if (i3 % 2 == 0) {}
        int i4 = 2 % 2;
        while (i2 < data.length) {
            int i5 = stateB + 111;
            stateA = i5 % 128;
            if (i5 % 2 != 0) {}
            // Each int carries two chars, high 16 bits first; for example data[i2] of 0x00410042
            // gives block[0] 0x0041 and block[1] 0x0042.
            block[0] = (char) (data[i2] >> 16);
            block[1] = (char) data[i2];
            block[2] = (char) (data[i2 + 1] >> 16);
            block[3] = (char) data[i2 + 1];
            // The result is read back from block, so transform works in place on it.
            CharCipher.transform(block, key, false);
            out[i2 << 1] = block[0];
            out[(i2 << 1) + 1] = block[1];
            out[(i2 << 1) + 2] = block[2];
            out[(i2 << 1) + 3] = block[3];
            i2 += 2;
            int i6 = 2 % 2;
        }
        // out holds twice as many chars as data has ints, so length must not exceed that count or
        // the String constructor throws.
        return new String(out, 0, length);
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any throwable passes through unchecked; the
        // RuntimeException return type lets callers write throw sneakyThrow(error) as a statement
        // the compiler treats as terminating.
        throw (T) thrown;
    }
}
