/*
 * Shows the members of one group in a list, with optional header rows for adding members and
 * sharing an invite link, a loading footer, tap handling and long-press menus. newInstance stores
 * the group id in the arguments bundle, and onCreateView reads it back to build a
 * GroupListAdapter. onCreateView also fetches the group entry from the session's group repository,
 * and that entry's two permission values decide which header rows appear. onResume attaches a
 * listener that swaps the progress bar for the footer on changes and starts a load unless one is
 * running; onStart refreshes the rows. The static helpers take the fragment as an explicit
 * argument instead of using this.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class MembersFragment extends ProgressFragment {
    // XOR key applied to every character produced by decryptString
    private static char xorKey = '\u57d6';

    /**
     * Created in onCreateView and then used by onResume, onStart and the long-press handler, so
     * those only work once the view has been built.
     */
    private GroupListAdapter adapter;
    /**
     * Holds the spinner added below the list; it starts invisible and is shown or hidden by the
     * adapter listener installed in onResume.
     */
    private LinearLayout footerLayout;
    /**
     * Taken from the inflated layout's loadingProgress view; the adapter listener hides it once
     * data changes.
     */
    protected ProgressBar progressBar;

    /**
     * The group id goes into the arguments bundle under the key returned by decryptString, and
     * onCreateView reads it back with an identical call, so both call sites must keep the same
     * parameters.
     */
    public static MembersFragment newInstance(int groupId) {
        
        MembersFragment fragment = new MembersFragment();

        Bundle args = new Bundle();
        args.putInt(decryptString(new char[] {  }, new char[] {  }, '\0', 1655541861, new char[] {  }).intern(), groupId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Runs before any view exists: it sets the inherited attached flag, requests an options menu,
     * passes the group_members_header string resource to setErrorCode and calls the base class's
     * loading and empty state methods.
     */
    public MembersFragment() {
        super();
        attached = true;
        setHasOptionsMenu(true);
        setErrorCode(R.string.group_members_header);
        showLoadingState();
        showEmptyState();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every failure in the body, checked or not, goes through sneakyThrow, so it escapes even
        // though the overridden method declares no checked exceptions.
        try {
            final View view = inflater.inflate(R.layout.fragment_members, container, false);
            // Uses the same key arguments as newInstance; if the fragment was not built through
            // newInstance there are no arguments and this line fails.
            int groupId = getArguments().getInt(decryptString(new char[] {  }, new char[] {  }, '\0', 1655541861, new char[] {  }).intern());
            adapter = new GroupListAdapter(getContext(), groupId);

            // The session is resolved reflectively; invocation errors are unwrapped to their cause
            Object app;
            try {
                // A static no-argument method, found by reflection on the class that ClassLookup
                // returns, supplies an object; a second no-argument method on that object then
                // yields the AccountSession.
                app = ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                // An InvocationTargetException wraps whatever the invoked method threw; rethrowing
                // its cause surfaces that error, and an error with no cause is rethrown unchanged.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession session;
            try {
                session = (AccountSession) ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(app, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The entry fetched by group id supplies the permission values and the type used
            // below, so the rest of the view setup depends on it being present.
            final ChatMenuState entry = (ChatMenuState) session.getGroupRepository().get(groupId);

            
            RecyclingListView list = (RecyclingListView) view.findViewById(R.id.items);

            // Both values are unboxed when tested, so they must be non-null by this point.
            Boolean permAdd = entry.addPermission.getValue();
            Boolean permInvite = entry.sharePermission.getValue();
            // The header container is added only when at least one action applies: add alone gives
            // one row, invite alone gives one row, and both give two rows separated by a one-pixel
            // divider.
            if (permAdd || permInvite) {
                LinearLayout actionsLayout = new LinearLayout(getActivity());
                list.addHeaderView(actionsLayout);

                if (permAdd) {
                    TextView action = new TextView(getContext());
                    action.setBackgroundResource(R.drawable.selector);
                    action.setTextSize(16);
                    // Each action row gets 72 dp of left padding and, when added to the container,
                    // a height of 58 dp; the invite row below repeats these values.
                    action.setPadding(DisplayMetricsHelper.dpToPx(72), 0, 0, 0);
                    action.setGravity(Gravity.CENTER_VERTICAL);
                    // Type 1 gets the channel wording; every other type value falls to the default
                    // group wording.
                    switch (entry.type) {
                        case 1: {
                            action.setText(R.string.channel_add_member);
                            break;
                        } default: {
                            action.setText(R.string.group_add_member);
                            break;
                        }
                    }
                    Object theme;
                    try {
                        // The theme object is fetched through the same reflective pattern; a field
                        // read from it by reflection is cast to ThemeColors, and its bubbleInset
                        // colour sets the text colour.
                        theme = ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    action.setTextColor(((ThemeColors) ((Class) ClassLookup.find(4, 0, '\u7425')).getField("").get(theme)).bubbleInset);
                    action.setOnClickListener(new PickerIndexClickListener(this, groupId));

                    actionsLayout.addView(action, ViewGroup.LayoutParams.MATCH_PARENT, DisplayMetricsHelper.dpToPx(58));
                }

                if (permAdd && permInvite) {
                    actionsLayout.addView(new DividerView(getActivity()), ViewGroup.LayoutParams.MATCH_PARENT, 1);
                }

                if (permInvite) {
                    TextView action = new TextView(getContext());
                    action.setBackgroundResource(R.drawable.selector);
                    action.setTextSize(16);
                    action.setPadding(DisplayMetricsHelper.dpToPx(72), 0, 0, 0);
                    action.setGravity(Gravity.CENTER_VERTICAL);
                    Object theme;
                    try {
                        theme = ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    action.setTextColor(((ThemeColors) ((Class) ClassLookup.find(4, 0, '\u7425')).getField("").get(theme)).bubbleInset);
                    action.setText(R.string.invite_link_action_share);
                    action.setOnClickListener(new PickerPositionClickListener(this, groupId));
                    actionsLayout.addView(action, ViewGroup.LayoutParams.MATCH_PARENT, DisplayMetricsHelper.dpToPx(58));
                }
            }

            // The footer stays INVISIBLE rather than GONE, so it keeps its space in the list until
            // the adapter listener shows or hides it.
            footerLayout = new LinearLayout(getActivity());
            footerLayout.setVisibility(View.INVISIBLE);
            list.addFooterView(footerLayout);

            ProgressBar indicator = new ProgressBar(getActivity());
            int padding = DisplayMetricsHelper.dpToPx(16);
            indicator.setPadding(padding, padding, padding, padding);
            indicator.setIndeterminate(true);
            // The spinner sits centred in a 72 dp square with 16 dp padding on every side, which
            // leaves 72 − 32 = 40 dp for drawing.
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(DisplayMetricsHelper.dpToPx(72), DisplayMetricsHelper.dpToPx(72));
            frameParams.gravity = Gravity.CENTER;
            FrameLayout frame = new FrameLayout(getActivity());
            frame.addView(indicator, frameParams);
            footerLayout.addView(frame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            list.setAdapter(adapter);
            list.setOnItemClickListener(new PickerItemClickListener(this));
            // Captured so the anonymous long-press listener can reach the adapter and the hosting
            // activity.
            final MembersFragment fragment = this;
            list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                // Returns true only when a menu was shown, so any other long press is left
                // unconsumed.
                @Override
                public final boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
                    try {
                        Object item = parent.getItemAtPosition(position);
                        // Header rows, footer rows and any other non-member item return false; the
                        // instanceof test alone would already reject null.
                        if (item == null || !(item instanceof GroupMember)) {
                            return false;
                        }

                        GroupMember member = (GroupMember) item;
                        int memberId = member.id;
                        Object app;
                        try {
                            // Repeats the reflective chain from onCreateView; the result of the
                            // first pair of calls is discarded, and only the session from the
                            // second pair is compared.
                            app = ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        try {
                            ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(app, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        Object sessionApp;
                        try {
                            sessionApp = ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        AccountSession session;
                        try {
                            session = (AccountSession) ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(sessionApp, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // No menu for the current user's own entry
                        if (memberId != session.getUserId()) {
                            Object memberApp;
                            try {
                                memberApp = ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            try {
                                ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(memberApp, null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            Object memberSessionApp;
                            try {
                                memberSessionApp = ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            AccountSession memberSession;
                            try {
                                memberSession = (AccountSession) ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(memberSessionApp, null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // The member repository is looked up by the member id; when no state
                            // exists for that id, no menu is shown and the method falls through to
                            // return false.
                            BlockedUser state = (BlockedUser) memberSession.getMemberRepository().get(member.id);
                            if (state != null) {
                                Object menuApp;
                                try {
                                    menuApp = ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                try {
                                    ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(menuApp, null);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                Object menuSessionApp;
                                try {
                                    menuSessionApp = ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                AccountSession menuSession;
                                try {
                                    menuSession = (AccountSession) ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(menuSessionApp, null);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                // The fourth argument is true when the signed-in user's id equals
                                // this member's inviterId; the menu is given the hosting activity
                                // cast to StatusBarActivity.
                                fragment.adapter.showMenu(entry, state, member.admin, member.inviterId == menuSession.getUserId(), (StatusBarActivity) fragment.getActivity());
                                return true;
                            }
                        }
                        return false;
                    } catch (Throwable t) {
                        // sneakyThrow never returns normally; writing throw in front only lets the
                        // compiler see that this branch ends.
                        throw sneakyThrow(t);
                    }
                }
            });

            // The progress bar is set only at the end of view setup, and the listener from
            // onResume reads it through the fragment.
            progressBar = (ProgressBar) view.findViewById(R.id.loadingProgress);
            progressBar.setIndeterminate(true);
            return view;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Each resume installs a new listener in place of the previous one: onChanged hides
     * progressBar and shows the footer, and onCleared hides the footer. A load starts only when
     * the adapter reports none in progress, so resuming during a load does not start a second one.
     */
    @Override
    public final void onResume() {
        super.onResume();
        GroupListAdapter groupAdapter = adapter;
        final MembersFragment fragment = this;
        groupAdapter.listener = new GroupListAdapter.GroupChangeListener() {
            @Override
            public void onChanged() {
                ViewUtils.hide(fragment.progressBar, true);
                ViewUtils.show(fragment.footerLayout, true);
            }

            @Override
            public void onCleared() {
                ViewUtils.hide(fragment.footerLayout, true);
            }
        };
        if (!groupAdapter.loading) {
            groupAdapter.loadData();
        }
    }

    /**
     * Tells the adapter to redraw its rows each time the fragment starts, so rows are rebuilt from
     * the adapter's current data.
     */
    @Override
    public final void onStart() {
        super.onStart();
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts AddMembersActivity with the group id as an extra; its key comes from decryptString
     * with offset 0, unlike the bundle key in newInstance, so the two keys are computed
     * separately.
     */
    static void openAddMembers(MembersFragment fragment, int groupId) {
        fragment.startActivity(new Intent(fragment.getActivity(), AddMembersActivity.class)
                .putExtra(decryptString(new char[] {  }, new char[] {  }, '\0', 0, new char[] {  }).intern(), groupId));
    }

    /**
     * Passes the group id and the hosting activity to Navigator, which does the sharing.
     */
    static void shareInviteLink(MembersFragment fragment, int groupId) {
        Navigator.shareInviteLink(groupId, fragment.getActivity());
    }

    /**
     * A row leads to a profile only when it holds a GroupMember other than the signed-in user and
     * that member has a state entry in the member repository; every other row does nothing.
     */
    static void openMemberProfile(MembersFragment fragment, AdapterView<?> parent, int position) {
        try {
            Object item = parent.getItemAtPosition(position);
            if (item == null || !(item instanceof GroupMember)) {
                return;
            }

            GroupMember member = (GroupMember) item;
            int memberId = member.id;
            Object app;
            try {
                // Repeats the same reflective lookup chain as the long-press handler; only the
                // session from the last pair of calls is used.
                app = ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(app, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object sessionApp;
            try {
                sessionApp = ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession session;
            try {
                session = (AccountSession) ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(sessionApp, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The current user's own entry does not open a profile
            if (memberId != session.getUserId()) {
                Object memberApp;
                try {
                    memberApp = ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(memberApp, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object memberSessionApp;
                try {
                    memberSessionApp = ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                AccountSession memberSession;
                try {
                    memberSession = (AccountSession) ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(memberSessionApp, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                BlockedUser state = (BlockedUser) memberSession.getMemberRepository().get(member.id);
                if (state != null) {
                    // The profile is opened by the userId of the repository entry, not by the id
                    // read from the row.
                    fragment.startActivity(Navigator.profileIntent(state.userId, fragment.getActivity()));
                }
            }
        } catch (Throwable t) {
            // Checked exceptions raised by the reflective calls escape here without being
            // declared.
            throw sneakyThrow(t);
        }
    }

    // Decodes an obfuscated string constant
    static String decryptString(char[] seed, char[] state, char key, int offset, char[] encoded) {
        // Both arrays are cloned, so the caller's arrays stay unchanged while the key is XORed
        // into element 0 of the state copy and the offset is added to element 2 of the seed copy.
        // For each index, ArrayMixer.mix updates the state, and the output character is the
        // encoded character XORed with state element (i + 3) mod 4 and then with xorKey. For
        // example, i = 0 reads element 3 and i = 1 reads element 0, and the result always has the
        // same length as encoded.
        char[] mixState = (char[]) state.clone();
        char[] mixSeed = (char[]) seed.clone();
        mixState[0] = (char) (mixState[0] ^ key);
        mixSeed[2] = (char) (mixSeed[2] + offset);
        char[] chars = new char[encoded.length];
        for (int i = 0; i < chars.length; i++) {
            ArrayMixer.mix(mixState, mixSeed, i);
            // The value is widened to long before the final XOR, and the char cast then keeps only
            // the low 16 bits.
            chars[i] = (char) (int) ((long) (encoded[i] ^ mixState[(i + 3) % 4]) ^ xorKey);
        }
        return new String(chars);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is and
        // the RuntimeException return type is never produced.
        throw (T) thrown;
    }
}
