/*
 * Lets the user pick contacts, either to create a new group or to add members to an existing one,
 * and then submits the choice through the account session. The two factory methods put arguments
 * into a Bundle that onCreateView reads back. The addingMembers flag read there sets the title,
 * the enabled state of the done item and which submit path onOptionsItemSelected takes. Selection
 * lives in the adapter's selectedIds: onItemSelected mirrors it into the search field as one span
 * per member, and the text watcher does the reverse sync when spans are deleted, then filters the
 * list by the typed text. The watcher is built in onCreateView, attached in onResume and detached
 * in onPause.
 */
package app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

public final class GroupParticipantsFragment extends ContactListFragment {
    // Encoded string table, read through decode()
    private static char[] encodedChars = new char[]{'t', '\u8740', '\u0e26', '\u9517', '\u1cc1', '\u3d50', '\uba6e', '\u3302', '\ua83e',
            '\u21f4', '\u9e8e', '\u1797', '\u8f4f', '\u040d', '\ufd28', 'i', '\u875a', '\u0e11', '\u9513', '\u1cc5',
            '\ua3a3', '\u2a98', '\ub27a', '\u3924', 'g', '\u8740', '\u0e36', '!'};
    /**
     * Mixed into every decoded character as i * charKey, so changing it or the table changes every
     * key that decode produces, including Bundle keys that writers and readers must agree on.
     */
    private static long charKey = 9122817664894011177L;
    /**
     * Read from the arguments in onCreateView. It stays 0 in the create flow, because newInstance
     * never stores it and Bundle.getInt defaults to 0.
     */
    int groupId;
    private String groupName;
    /**
     * True only for fragments built by newInstanceById; a missing key reads as false.
     */
    private boolean addingMembers;
    private String groupDescription;
    /**
     * Set to null in onDestroyView, so onResume relies on onCreateView having run first.
     */
    private TextWatcher textWatcher;
    private EditText searchField;

    /**
     * The framework recreates fragments through a public no-argument constructor, so per-instance
     * settings travel in the arguments Bundle set by the factories.
     */
    public GroupParticipantsFragment() {
        super(true, false, true);
        selectionEnabled = true;
        setHasOptionsMenu(true);
        init();
    }

    /**
     * Create flow: stores the name and description under two decoded keys. onCreateView reads them
     * with identical decode arguments, so both sides must change together.
     */
    public static GroupParticipantsFragment newInstance(String groupName, String groupDescription) {
        GroupParticipantsFragment fragment = new GroupParticipantsFragment();
        Bundle args = new Bundle();
        args.putString(decode(0, 5, '\0').intern(), groupName);
        args.putString(decode(5, 10, '\u3d31').intern(), groupDescription);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Add-members flow: sets the adding flag to true and stores the target group id.
     */
    public static GroupParticipantsFragment newInstanceById(int groupId) {
        GroupParticipantsFragment fragment = new GroupParticipantsFragment();
        Bundle args = new Bundle();
        args.putBoolean(decode(15, 9, '\0').intern(), true);
        args.putInt(decode(24, 3, '\0').intern(), groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        try {
            addingMembers = getArguments().getBoolean(decode(15, 9, '\0').intern(), false);
            int titleRes;
            if (addingMembers) {
                titleRes = R.string.channel_add_members;
            } else {
                titleRes = R.string.create_group_title;
            }
            // Example: a fragment from newInstanceById passes R.string.channel_add_members here,
            // and one from newInstance passes R.string.create_group_title.
            setErrorCode(titleRes);
            groupId = getArguments().getInt(decode(24, 3, '\0').intern());
            groupName = getArguments().getString(decode(0, 5, '\0').intern());
            groupDescription = getArguments().getString(decode(5, 10, '\u3d31').intern());
            View view = inflateLayout(R.layout.fragment_create_group_participants, inflater, group);
            Object appState;
            // Reflection wraps exceptions thrown by the invoked method. Unwrapping the cause
            // rethrows the underlying failure, and a wrapper without a cause is rethrown as it is.
            // Every reflective call below repeats this pattern.
            try {
                appState = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Reads a ThemeColors value from a field of the object just obtained and applies its
            // background colour. The next two blocks repeat the lookup for the text and hint
            // colours.
            view.setBackgroundColor(((ThemeColors) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getField("\u02ca").get(appState)).backgroundColor);
            searchField = (EditText) view.findViewById(R.id.searchField);
            Object textState;
            try {
                textState = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            searchField.setTextColor(((ThemeColors) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getField("\u02ca").get(textState)).textColor);
            Object hintState;
            try {
                hintState = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            searchField.setHintTextColor(((ThemeColors) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getField("\u02ca").get(hintState)).inputHint);
            // Created here but not attached; onResume attaches it, so typing has no effect until
            // the fragment resumes.
            textWatcher = new TextWatcher() {
                @Override
                public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public final void afterTextChanged(Editable editable) {
                    // The selection is first reconciled with the spans still present in the text,
                    // and then the list is filtered by what the user typed.
                    GroupParticipantsFragment.syncSelectionWithText(GroupParticipantsFragment.this, editable);
                    String trim = editable.toString().trim();
                    // Drop all leading '!' characters before filtering
                    while (trim.length() > 0 && trim.charAt(0) == '!') {
                        trim = trim.substring(1);
                    }
                    // Example: the input "  !!ann " trims to "!!ann", the loop strips it to "ann",
                    // and the list is filtered with "ann".
                    GroupParticipantsFragment.this.filter(trim);
                }
            };
            new KeyboardHelper(getActivity()).hideKeyboard(searchField, false);
            return view;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so the watcher is inactive while the fragment is
        // paused.
        this.searchField.addTextChangedListener(this.textWatcher);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.create_group, menu);
        MenuItem item = menu.findItem(R.id.done);
        // Done stays enabled with nothing selected only when adding members. With 0 selected, the
        // create flow disables it, while the add flow enables it and pressing it just opens the
        // group. invalidateOptionsMenu in onItemSelected and in syncSelectionWithText re-runs this
        // check.
        if (((ItemAdapter) this.adapter).selectedIds.size() <= 0 && !this.addingMembers) {
            item.setEnabled(false);
            return;
        }
        item.setEnabled(true);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        try {
            if (menuItem.getItemId() == R.id.done) {
                if (this.addingMembers) {
                    if (((ItemAdapter) this.adapter).selectedIds.size() > 0) {
                        // The first selected id creates the task, later ids are chained onto it,
                        // and the progress dialog and success callback attach to the chain's end.
                        AsyncHelper chainedTask = null;
                        ItemAdapter itemAdapter = (ItemAdapter) this.adapter;
                        // Copies the selection into an array so the chain is built in one fixed
                        // order.
                        Integer[] ids = itemAdapter.selectedIds.toArray(new Integer[itemAdapter.selectedIds.size()]);
                        for (int i = 0; i < ids.length; i++) {
                            int userId = ids[i].intValue();
                            if (chainedTask == null) {
                                Object appState;
                                try {
                                    appState = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("\u02ca", null)
                                            .invoke(null, null);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                AccountSession session;
                                try {
                                    session = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                                            .getMethod("\u02cf", null).invoke(appState, null);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                // The first id starts the chain directly from session.addMember
                                // for this.groupId.
                                chainedTask = session.addMember(this.groupId, userId);
                            } else {
                                AddMemberTask addMemberTask = new AddMemberTask(this, userId);
                                // Each later id wraps the previous task together with an
                                // AddMemberTask for that user inside a TaskContinuation.
                                chainedTask = new AsyncHelper<>(new TaskContinuation(chainedTask, addMemberTask));
                            }
                        }
                        // Example: ids [3, 7, 9] give addMember(group, 3) followed by two
                        // continuations for 7 and 9. Only the outermost task gets the success
                        // callback and the progress dialog.
                        showProgressForTask(chainedTask.onSuccess(new MembersAddedCallback(this)), R.string.progress_common);
                        return true;
                    }
                    // Add flow with nothing selected: open the group right away and finish this
                    // activity.
                    getActivity().startActivity(Navigator.groupIntent(this.groupId, getActivity()));
                    getActivity().finish();
                } else if (((ItemAdapter) this.adapter).selectedIds.size() > 0) {
                    Object appState;
                    try {
                        appState = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    AccountSession session;
                    try {
                        session = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("\u02cf", null).invoke(appState, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ItemAdapter itemAdapter = (ItemAdapter) this.adapter;
                    Integer[] ids = itemAdapter.selectedIds.toArray(new Integer[itemAdapter.selectedIds.size()]);
                    // Unboxed into an int array because createGroup takes primitive ids.
                    int[] memberIds = new int[ids.length];
                    for (int i = 0; i < memberIds.length; i++) {
                        memberIds[i] = ids[i].intValue();
                    }
                    // The success and error callbacks are both attached before the task is handed
                    // to the progress display.
                    showProgressForTask(session.createGroup(this.groupName, this.groupDescription, memberIds)
                            .onSuccess(new GroupCreatedCallback(this))
                            .onError(new GroupCreateErrorCallback(this)), R.string.progress_common);
                    return true;
                }
                // In the create flow, done with nothing selected does nothing but still reports
                // the item as handled.
                return true;
            }
            // Any other menu item is handled by the superclass.
            return super.onOptionsItemSelected(menuItem);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final void onItemSelected(Contact2 contact) {
        try {
            int contactId = contact.id;
            // Toggles membership: a contact already selected is removed, otherwise it is added.
            if (((ItemAdapter) this.adapter).selectedIds.contains(contactId)) {
                ((ItemAdapter) this.adapter).selectedIds.remove(contact.id);
            } else {
                ((ItemAdapter) this.adapter).selectedIds.add(contact.id);
            }
            // Re-runs onCreateOptionsMenu so the done item's enabled state follows the new
            // selection count.
            getActivity().invalidateOptionsMenu();
            ItemAdapter itemAdapter = (ItemAdapter) this.adapter;
            Integer[] ids = itemAdapter.selectedIds.toArray(new Integer[itemAdapter.selectedIds.size()]);
            // One placeholder character per selected member, each later covered by a span
            String text = "";
            for (int i = 0; i < ids.length; i++) {
                // Built by repeated concatenation, so the text length equals the selection count
                // and span i can cover exactly the range [i, i+1).
                text = new StringBuilder().append(text).append(decode(27, 1, '\0').intern()).toString();
            }
            Spannable spannable = new SpannableString(text);
            for (int i = 0; i < ids.length; i++) {
                Object appState;
                try {
                    appState = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("\u02cb", null).invoke(appState, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object sessionState;
                try {
                    sessionState = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                AccountSession session;
                try {
                    session = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("\u02cf", null).invoke(sessionState, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The member is looked up in the session's member repository by the selected id
                // and cast to BlockedUser for the span.
                BlockedUser user = (BlockedUser) session.getMemberRepository().get(ids[i].intValue());
                // Each member chip is capped at 200 dp, converted to pixels for the current
                // display.
                int maxWidth = DisplayMetricsHelper.dpToPx(200.0F);
                // Covers character i, so the text holds one span per selected member in the order
                // of the array snapshot.
                spannable.setSpan(new MemberSpan(user, maxWidth), i, i + 1, 17);
            }
            // The watcher is detached during setText so the programmatic change does not trigger
            // syncSelectionWithText and filter. It is reattached after the cursor is placed at the
            // end.
            this.searchField.removeTextChangedListener(this.textWatcher);
            this.searchField.setText(spannable);
            this.searchField.setSelection(spannable.length());
            this.searchField.addTextChangedListener(this.textWatcher);
            // Clears any filter typed before the selection, because the new text holds only
            // placeholders.
            filter("");
            this.adapter.recyclerAdapter.notifyDataSetChanged();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Matches the addTextChangedListener call in onResume.
        this.searchField.removeTextChangedListener(this.textWatcher);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone; onCreateView builds both again.
        this.textWatcher = null;
        this.searchField = null;
    }

    // Drops selected members whose span was deleted from the search field
    static void syncSelectionWithText(GroupParticipantsFragment fragment, Editable editable) {
        try {
            // Example: with {5, 9} selected, the user deletes the second placeholder. The span for
            // 9 collapses to zero length, so 9 is removed and the menu and list refresh. An id
            // with no span at all is removed the same way.
            ItemAdapter itemAdapter = (ItemAdapter) fragment.adapter;
            Integer[] ids = itemAdapter.selectedIds.toArray(new Integer[itemAdapter.selectedIds.size()]);
            boolean changed = false;
            MemberSpan[] spans = editable.getSpans(0, editable.length(), MemberSpan.class);
            for (int i = 0; i < ids.length; i++) {
                Number number = ids[i];
                boolean found = false;
                for (int j = 0; j < spans.length; j++) {
                    MemberSpan span = spans[j];
                    // Matching stops at the first span for that user, and a zero-length span
                    // counts as deleted.
                    if (span.member.userId == number.intValue()) {
                        if (editable.getSpanStart(span) != editable.getSpanEnd(span)) {
                            found = true;
                        }
                        break;
                    }
                }
                if (!found) {
                    // Removal goes against the live selection while the loop walks the array copy,
                    // so the iteration is not disturbed.
                    changed = true;
                    ((ItemAdapter) fragment.adapter).selectedIds.remove(number.intValue());
                }
            }
            if (changed) {
                fragment.getActivity().invalidateOptionsMenu();
                fragment.adapter.recyclerAdapter.notifyDataSetChanged();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Gets the account session through the same reflective lookup as onOptionsItemSelected and
     * returns session.addMember for the fragment's groupId, typed as Object so the caller casts
     * it.
     */
    static Object addMemberTask(GroupParticipantsFragment fragment, int userId) {
        try {
            Object appState;
            try {
                appState = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession session;
            try {
                session = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("\u02cf", null).invoke(appState, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AsyncHelper<Boolean> task = session.addMember(fragment.groupId, userId);
            return task;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Opens the group by the stored groupId, as used by the add-members flow, and finishes the
     * current activity.
     */
    static void openGroup(GroupParticipantsFragment fragment) {
        fragment.getActivity().startActivity(Navigator.groupIntent(fragment.groupId, fragment.getActivity()));
        fragment.getActivity().finish();
    }

    /**
     * Opens the group whose id the caller supplies, unboxed from the Integer, and finishes the
     * current activity.
     */
    static void openGroup(GroupParticipantsFragment fragment, Integer createdGroupId) {
        fragment.getActivity().startActivity(Navigator.groupIntent(createdGroupId.intValue(), fragment.getActivity()));
        fragment.getActivity().finish();
    }

    /**
     * Shows the create-failure message as a toast on the fragment's activity.
     */
    static void showCreateGroupError(GroupParticipantsFragment fragment) {
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.toast_unable_create_group), 1).show();
    }

    /**
     * Builds a string of length characters from encodedChars starting at offset. Each character is
     * XOR-ed with i * charKey (the long product cut down to a char) and with the key argument.
     * offset + length must stay within the table's 28 entries.
     */
    private static String decode(int offset, int length, char key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (encodedChars[offset + i] ^ i * charKey ^ key);
        }
        return new String(chars);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
