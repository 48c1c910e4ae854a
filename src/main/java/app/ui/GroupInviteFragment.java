/*
 * Multi-select contact picker that adds one chosen contact to an existing group chat. newInstance
 * stores a record id in the arguments. onPostCreate resolves an AccountSession through two
 * reflective calls and loads the chat's ChatMenuState into presenter, so addActionButtons and
 * onItemSelected must run after it. Picking a contact who is already a member shows a toast.
 * Otherwise a confirm dialog appears, and its listener sends an AddMemberRequest and finishes the
 * activity on success. An invite-link row is added only when the chat's sharePermission is true.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import java.util.Iterator;

public final class GroupInviteFragment extends ContactListFragment {


    /**
     * Null until onPostCreate runs; every later use dereferences it without a check.
     */
    private ChatMenuState  presenter;

    private static int sequenceState = 0;
    private static int sequenceBase = 1;
    private static long xorKey = 4532763080883607581L;

    // Accessor used by the add-member dialog listener.
    static ChatMenuState presenterOf(GroupInviteFragment fragment) {
        int i = 2 % 2;
        int next = sequenceBase + 91;
        sequenceState = next % 128;
        if (next % 2 != 0) {
            ChatMenuState state = fragment.presenter;
            int length = ((Object[]) null).length;
            return state;
        }
        return fragment.presenter;
    }

    /**
     * Keeping the id in the arguments bundle lets it survive fragment recreation; onPostCreate
     * reads it back with the same decodeXor call.
     */
    public static GroupInviteFragment newInstance(int recordId) {
        int i = 2 % 2;
        GroupInviteFragment fragment = new GroupInviteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(decodeXor(new char[]{}, new char[]{}, '\0', 0, new char[]{}).intern(), recordId);
        fragment.setArguments(bundle);
        sequenceBase = (sequenceState + 125) % 128;
        return fragment;
    }

    /**
     * Turns on search and multi-select, sets the title string through setErrorCode and then calls
     * init; the three constructor flags are passed straight to ContactListFragment.
     */
    public GroupInviteFragment() {
        super(true, true, false);
        this.searchEnabled = true;
        setMultiSelect(true);
        setErrorCode(R.string.group_add_title);
        init();
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        try {
            int i = 2 % 2;
            sequenceState = (sequenceBase + 49) % 128;
            super.onPostCreate(bundle);
            // The first reflective call has a null target, so it is static and yields a session
            // object; the second is invoked on that object and returns the AccountSession.
            Object session;
            try {
                session = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession account;
            try {
                account = (AccountSession) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(session, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // getArguments() holds the id only when the fragment was built by newInstance, so
            // creating it any other way leaves nothing to read here.
            this.presenter = account.getChat(getArguments().getInt(decodeXor(new char[]{}, new char[]{}, '\0', 0, new char[]{}).intern()));
            sequenceBase = (sequenceState + 55) % 128;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void addActionButtons() {
        try {
            int i = 2 % 2;
            sequenceState = (sequenceBase + 15) % 128;

            // Gates the invite-link row on the chat's share permission; the row's tint is the
            // theme text colour read from a field of the session.
            if (this.presenter.sharePermission.getValue()) {
                Object session;
                try {
                    session = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ThemeColors colors = (ThemeColors) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(session);
                // The runnable keeps this fragment and reads its arguments only when the row is
                // tapped.
                addOptionRow(colors.textColor, R.drawable.ic_person_add_white_24dp, R.string.contacts_invite_via_link, new InviteLinkRunnable(this));
            }
            sequenceState = (sequenceBase + 111) % 128;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void onItemSelected(Contact2 contact) {
        try {
            int i = 2 % 2;
            sequenceState = (sequenceBase + 19) % 128;
            Object session;
            try {
                session = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The return value of this call is discarded.
            try {
                ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(session, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object currentSession;
            try {
                currentSession = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession account;
            try {
                account = (AccountSession) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(currentSession, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Looks up the picked contact by its id and compares the record's userId with the
            // group's member ids below.
            BlockedUser user = (BlockedUser) account.getMemberRepository().get(contact.id);

            // A linear scan over the members; a match shows the already-member toast and returns
            // before any dialog. The two branches differ only in toast length: 1 is long, 0 is
            // short.
            Iterator<GroupMember> iterator = this.presenter.members.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().id == user.userId) {
                    int next = sequenceBase + 37;
                    sequenceState = next % 128;
                    if (next % 2 != 0) {
                        Toast.makeText(getActivity(), R.string.toast_already_member, 1).show();
                        return;
                    }
                    Toast.makeText(getActivity(), R.string.toast_already_member, 0).show();
                    return;
                }
            }

            // Adds the chosen user to the group once the dialog is confirmed.
            final class AddMemberListener implements DialogInterface.OnClickListener, AsyncHelper.ResultCallback {
                private GroupInviteFragment fragment;
                private BlockedUser member;

                AddMemberListener(GroupInviteFragment fragment, BlockedUser member) {
                    this.fragment = fragment;
                    this.member = member;
                }

                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    try {
                        ProgressFragment host = fragment;
                        Object session;
                        try {
                            session = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        AccountSession account;
                        try {
                            account = (AccountSession) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(session, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        int groupId = GroupInviteFragment.presenterOf(fragment).id;
                        int userId = member.userId;
                        host.showProgressWithCallback(new AddMemberRequest(account, groupId, userId), R.string.progress_common, this);
                    } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                    }
                }

                @Override
                public final void onError(Exception e) {
                    // On failure only a toast appears; the activity stays open, so another contact
                    // can be tried.
                    Toast.makeText(fragment.getActivity(), R.string.toast_unable_add, 0).show();
                }

                @Override
                public final void onSuccess(Object result) {
                    // Success closes the whole host activity, not just the dialog.
                    fragment.getActivity().finish();
                }

                private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            }
            // A decoded placeholder in the message template is replaced by the user's display
            // name. The negative button has no listener, so it only dismisses, and tapping outside
            // cancels too.
            new AlertDialog.Builder(getActivity()).setMessage(getString(R.string.alert_group_add_text).replace(decodeXor(new char[]{}, new char[]{}, '\u13b1', -1469340439, new char[]{}).intern(), user.displayName.getValue())).setPositiveButton(R.string.alert_group_add_yes, new AddMemberListener(this, user)).setNegativeButton(R.string.dialog_cancel, null).show().setCanceledOnTouchOutside(true);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Decodes an obfuscated string constant with a mixed XOR key stream.
    private static String decodeXor(char[] counterSeed, char[] keySeed, char keyMask, int counterOffset, char[] data) {
        int i = 2 % 2;
        sequenceState = (sequenceBase + 59) % 128;
        // Both seeds are cloned, so the caller's arrays are not changed by the writes below.
        char[] key = keySeed.clone();
        char[] counter = counterSeed.clone();
        // These writes need keySeed to have an element 0 and counterSeed an element 2 before the
        // loop begins.
        key[0] ^= keyMask;
        counter[2] += (char) counterOffset;
        char[] decoded = new char[data.length];
        int index = 0;
        while (index < decoded.length) {
            ArrayMixer.mix(key, counter, index);
            // ArrayMixer.mix first updates key for this index, then the data char is XORed with
            // key[(index+3)%4] and xorKey; index 0 uses key[3] and index 1 uses key[0]. The long
            // result is cut to char, so only the low 16 bits of xorKey count.
            decoded[index] = (char) (data[index] ^ (key[(index + 3) % 4] ^ xorKey));
            index++;
            sequenceState = (sequenceBase + 5) % 128;
        }
        return new String(decoded);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }
}
