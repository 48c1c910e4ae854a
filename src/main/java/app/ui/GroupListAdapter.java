/*
 * Shows a group's members in a list, loads them page by page and offers per-member actions from a
 * dialog. Binding a row near the end calls loadData, which requests the next page with the stored
 * payload; onMembersLoaded stores the new payload and appends the members. Each row holder looks
 * its member up in the member repository and keeps one presence listener in the shared
 * MemberStatusBinder, which release detaches. showMenu builds the dialog entries, and the static
 * helpers run the chosen action through an AccountSession reached by reflection.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public final class GroupListAdapter extends BaseListAdapter {
    // Encoded characters of the string constants, read back through decode().
    private static char[] encodedChars = {'{', '\u0e58', '\u1cad', '+', 'u', '\u0e1b', ':', '\u0e48', ':', '\u0e48', '\u1cfb'};
    private static long decodeKey = 7238408046672547432L;
    /**
     * Rows in display order; appended to page by page and cleared only when setMembers is asked
     * to.
     */
    private ArrayList<GroupMember> members = new ArrayList<>();
    private MemberStatusBinder binder = new MemberStatusBinder();
    /**
     * Stays false until the first page arrives, so GroupChangeListener.onChanged fires at most
     * once per adapter.
     */
    public boolean loading;
    public GroupChangeListener listener;
    /**
     * Set while a page request is in flight so repeated calls from bindItem send only one request;
     * reset on success and on failure.
     */
    boolean loadStarted = false;
    /**
     * Continuation value from the last result, sent back with the next request; null before the
     * first request.
     */
    byte[] payload;
    /**
     * Becomes true once a result comes back with a null payload, after which loadData sends no
     * more requests.
     */
    boolean hasPayload = false;
    private int groupId;
    private ArrayList<Integer> pendingIds = new ArrayList<>();

    public GroupListAdapter(Context context, int groupId) {
        super(context);
        this.groupId = groupId;
    }

    /**
     * With sortMembers, only the incoming batch is sorted before it goes after the rows already
     * held, so without clearBeforeAdd the whole list is not re-sorted: existing [Zed] plus batch
     * [Bob, Amy] gives [Zed, Amy, Bob].
     */
    public final void setMembers(Collection<GroupMember> newMembers, boolean clearBeforeAdd, boolean sortMembers) {
        if (clearBeforeAdd) {
            this.members.clear();
        }

        if (sortMembers) {
            GroupMember[] mems = newMembers.toArray(new GroupMember[newMembers.size()]);
            Arrays.sort(mems, SortKeyComparator.INSTANCE);
            this.members.addAll(Arrays.asList(mems));
        } else {
            this.members.addAll(newMembers);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Returns at once while a request is pending or after the last page; on failure only the
     * in-flight flag is cleared, so the next bind near the end retries.
     */
    public final void loadData() {
        if (loadStarted) return;
        if (!hasPayload) {
            loadStarted = true;
            Object component = invokeComponent(null, "\u02ca");
            AccountSession api = (AccountSession) invokeComponent(component, "\u02cf");
            api.requestMembers(groupId, payload).onSuccess(new SortEventListener(this)).onFailure(e -> loadStarted = false);
        }
    }

    @Override
    public final int getCount() {
        return members.size();
    }

    @Override
    public final Object getItem(int i) {
        return members.get(i);
    }

    @Override
    public final void bindItem(ItemRenderer holder, Object rawItem, int i, Context context) {
        GroupMember item = (GroupMember)rawItem;
        super.bindItem(holder, item, i, context);
        // Prefetch window of ten rows: with 50 rows, binding position 40 or later (40 >= 50 - 10)
        // asks for the next page, and loadData's guards drop the extra calls.
        if (i >= this.getCount() - 10) {
            this.loadData();
        }
    }

    @Override
    public final long getItemId(int i) {
        // Uses the member id as the stable row id instead of the position.
        return members.get(i).id;
    }

    @Override
    public final void release() {
        super.release();
        // Detaches every presence listener the holders registered, so rows stop updating after
        // release.
        binder.unbindAll();
    }

    public final void showMenu(ChatMenuState state, BlockedUser u, boolean memberIsAdmin, boolean invitedBySelf, StatusBarActivity activity) {
        ChoiceMenu menu = new ChoiceMenu();
        // Each label replaces the token returned by decode(0, 3, '\0') in the string resource with
        // the member's display name; entries keep this order: message, call, view, remove, admin.
        String title = activity.getString(R.string.group_context_message).replace(decode(0, 3, '\0').intern(), u.displayName.getValue());
        SortAction messageAction = new SortAction(activity, u);
        menu.items.add(menu.new MenuItem2(title, messageAction));

        ArrayList<ContactData.Phone> phones = u.phones.getValue();
        // The call entry appears only when the member has at least one phone number.
        if (phones.size() != 0) {
            String title2 = activity.getString(R.string.group_context_call).replace(decode(0, 3, '\0').intern(), u.displayName.getValue());
            ListSortAction callAction = new ListSortAction(phones, activity);
            menu.items.add(menu.new MenuItem2(title2, callAction));
        }

        String title3 = activity.getString(R.string.group_context_view).replace(decode(0, 3, '\0').intern(), u.displayName.getValue());
        SortPersistAction viewAction = new SortPersistAction(activity, u);
        menu.items.add(menu.new MenuItem2(title3, viewAction));
        // When ownerOnly is false, the remove entry needs both adminAllowed and invitedBySelf. When it
        // is true, the entry is always added.
        if (!state.ownerOnly.getValue()) {
            if (state.adminAllowed.getValue() && invitedBySelf) {
                String title4 = activity.getString(R.string.group_context_remove).replace(decode(0, 3, '\0').intern(), u.displayName.getValue());
                SortApplyAction removeAction = new SortApplyAction(this, activity, u, state);
                menu.items.add(menu.new MenuItem2(title4, removeAction));
            }
        } else {
            String title4 = activity.getString(R.string.group_context_remove).replace(decode(0, 3, '\0').intern(), u.displayName.getValue());
            SortApplyAction removeAction = new SortApplyAction(this, activity, u, state);
            menu.items.add(menu.new MenuItem2(title4, removeAction));
        }

        // The admin entry is offered only when canManage is set and the user's isAdmin flag is not.
        // memberIsAdmin (the member's admin right) picks the label and is passed on as the revoke flag.
        if (state.canManage.getValue()) {
            if (!u.isAdmin) {
                String adminTitle;
                if (memberIsAdmin) {
                    adminTitle = activity.getResources().getString(R.string.group_revoke_admin);
                } else {
                    adminTitle = activity.getResources().getString(R.string.group_make_admin);
                }
                SortRefreshAction adminAction = new SortRefreshAction(this, memberIsAdmin, state, u);
                menu.items.add(menu.new MenuItem2(adminTitle, adminAction));
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        CharSequence[] choices = menu.getLabels();

        MenuClickListener2 listener = new MenuClickListener2(menu);
        builder.setItems(choices, listener);
        android.app.AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public final ItemRenderer createHolder() {
        return new GroupMemberHolder();
    }

    // Admins come first, the rest is ordered by display name.
    static int compareMembers(GroupMember first, GroupMember second) {
        if (first.admin && !second.admin) {
            return -1;
        }
        if (second.admin && !first.admin) {
            return 1;
        }
        Object component = invokeComponent(null, "\u02ca");
        invokeComponent(component, "\u02cb");
        Object component2 = invokeComponent(null, "\u02ca");
        AccountSession api = (AccountSession) invokeComponent(component2, "\u02cf");
        String firstName = ((BlockedUser) api.getMemberRepository().get(first.id)).displayName.getValue();
        Object component3 = invokeComponent(null, "\u02ca");
        invokeComponent(component3, "\u02cb");
        Object component4 = invokeComponent(null, "\u02ca");
        AccountSession api2 = (AccountSession) invokeComponent(component4, "\u02cf");
        return firstName.compareTo(((BlockedUser) api2.getMemberRepository().get(second.id)).displayName.getValue());
    }

    /**
     * Ends a page request: the first result fires onChanged once, and a null payload marks the
     * last page and fires onCleared. The members are appended unsorted, without clearing.
     */
    static void onMembersLoaded(GroupListAdapter adapter, MembersRequest.Result result) {
        if (!adapter.loading) {
            adapter.loading = true;
            if (adapter.listener != null) {
                adapter.listener.onChanged();
            }
        }
        adapter.payload = result.payload;
        adapter.hasPayload = adapter.payload == null;
        if (adapter.hasPayload && adapter.listener != null) {
            adapter.listener.onCleared();
        }
        adapter.loadStarted = false;
        adapter.setMembers(result.members, false, false);
    }

    static void openUserScreen(StatusBarActivity activity, BlockedUser user) {
        activity.startActivity(Navigator.chatIntent(user.userId, activity));
    }

    /**
     * A single number is dialled at once with no dialog. With more, each label is built from the
     * phone's label and the number parsed with the prefix and region from decode and formatted
     * internationally; if parsing fails, the raw number is shown instead.
     */
    static void showPhoneChooser(ArrayList phones, StatusBarActivity activity) {
        if (phones.size() == 1) {
            ContactData.Phone phone = (ContactData.Phone) phones.get(0);
            activity.startActivity(Navigator.dialIntent(phone.number));
            return;
        }
        CharSequence[] labels = new CharSequence[phones.size()];
        for (int index = 0; index < labels.length; index++) {
            ContactData.Phone phone = (ContactData.Phone) phones.get(index);
            try {
                Phonenumber.PhoneNumber parsed = PhoneNumberUtil.getInstance()
                        .parse(decode(3, 1, '\0').intern() + phone.number, decode(4, 2, '\0').intern());
                labels[index] = phone.label + decode(6, 2, '\0').intern()
                        + PhoneNumberUtil.getInstance().format(parsed, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            } catch (NumberParseException e) {
                e.printStackTrace();
                labels[index] = phone.label + decode(8, 3, '\0').intern() + phone.number;
            }
        }
        // Tapping a label goes to SortOptionClickListener, which holds the same phones list, so
        // label order must match list order.
        new AlertDialog.Builder(activity).setItems(labels, new SortOptionClickListener(activity, phones)).show()
                .setCanceledOnTouchOutside(true);
    }

    static void navigateToUser(StatusBarActivity activity, BlockedUser user) {
        UserNavigator.open(activity, user.userId);
    }

    /**
     * The member is only removed after the positive button, handled by SortConfirmClickListener;
     * the cancel button has no listener and just dismisses.
     */
    static void confirmRemoveMember(GroupListAdapter adapter, StatusBarActivity activity, BlockedUser user, ChatMenuState state) {
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.alert_group_remove_text).replace(decode(0, 3, '\0').intern(), user.displayName.getValue()))
                .setPositiveButton(R.string.alert_group_remove_yes, new SortConfirmClickListener(adapter, activity, state, user))
                .setNegativeButton(R.string.dialog_cancel, null).show().setCanceledOnTouchOutside(true);
    }

    /**
     * revoke is the memberIsAdmin flag from showMenu: false sends GrantAdminRequest answered by
     * RemoveCallback, true sends RevokeAdminRequest answered by LeaveCallback.
     */
    static void toggleAdmin(GroupListAdapter adapter, boolean revoke, ChatMenuState state, BlockedUser user) {
        if (!revoke) {
            Object component = invokeComponent(null, "\u02ca");
            AccountSession api = (AccountSession) invokeComponent(component, "\u02cf");
            new GrantAdminRequest(api, state.id, user.userId).subscribe(new RemoveCallback(adapter));
            return;
        }
        Object component = invokeComponent(null, "\u02ca");
        AccountSession api = (AccountSession) invokeComponent(component, "\u02cf");
        new RevokeAdminRequest(api, state.id, user.userId).subscribe(new LeaveCallback(adapter));
    }

    static void kickMember(GroupListAdapter adapter, StatusBarActivity activity, ChatMenuState state, BlockedUser user) {
        Object component = invokeComponent(null, "\u02ca");
        AccountSession api = (AccountSession) invokeComponent(component, "\u02cf");
        // Runs the kick behind a progress dialog with the common progress text; KickCallback
        // reports failure with a toast.
        activity.runWithProgress(new KickMemberRequest(api, state.id, user.userId), R.string.progress_common, new KickCallback(adapter, activity));
    }

    static void dialPhone(StatusBarActivity activity, ArrayList phones, int index) {
        activity.startActivity(Navigator.dialIntent(((ContactData.Phone) phones.get(index)).number));
    }

    // Restores a string constant from encodedChars.
    static String decode(int offset, int length, char mask) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ mask);
        }
        return new String(chars);
    }

    // Calls a no-argument method of the application component class, resolved by reflection.
    private static Object invokeComponent(Object target, String methodName) {
        try {
            return ((Class<?>) ClassRegistry.lookup(4, 0, '\u7425')).getMethod(methodName, (Class<?>[]) null).invoke(target, (Object[]) null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw rethrowUnchecked(cause);
            }
            throw rethrowUnchecked(e);
        }
    }

    // Reads a field of the application component class, resolved by reflection.
    private static Object readComponentField(Object target, String fieldName) {
        try {
            return ((Class<?>) ClassRegistry.lookup(4, 0, '\u7425')).getField(fieldName).get(target);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    // Throws a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * onChanged fires when the first page arrives, onCleared when the last page has been received.
     */
    public interface GroupChangeListener {
        void onChanged();
        void onCleared();
    }

    /**
     * Row view holder; keeps its views, the member last shown and its single presence binding
     * between binds.
     */
    final class GroupMemberHolder extends ItemRenderer {
        private TextView nameView;
        private FileImageView avatar;
        private View adminFlag;
        private TextView onlineView;
        private BlockedUser member;
        private MemberStatusBinder.Binding binding;
        private GroupMemberHolder() {
            super();
        }

        @Override
        public final void bindView(Object payload, int i, Context context) {
            GroupMember gm = (GroupMember)payload;
            // Compared before member is replaced so the avatar is reloaded only for a new or
            // different member, not when the same member is rebound.
            boolean isChanged = (member == null) || (gm.id != member.userId);

            Object component = invokeComponent(null, "\u02ca");
            invokeComponent(component, "\u02cb");
            Object component2 = invokeComponent(null, "\u02ca");
            AccountSession api = (AccountSession) invokeComponent(component2, "\u02cf");
            member = (BlockedUser) api.getMemberRepository().get(gm.id);

            Object component3 = invokeComponent(null, "\u02ca");
            AccountSession api2 = (AccountSession) invokeComponent(component3, "\u02cf");
            // Asks the session to load this member's data; the row is filled from the repository
            // object read above.
            api2.ensureUserLoaded(gm.id);

            MemberStatusBinder statusBinder = binder;
            MediaTask presence = member.state;
            // The previous presence listener is removed first so a recycled row never keeps
            // updating for an earlier member; the new binding is recorded so release can detach
            // it.
            if (binding != null) {
                binding.source.removeListener(binding.listener);
                statusBinder.bindings.remove(binding);
            }
            OnlineStatusListener updater = new OnlineStatusListener(statusBinder, member, onlineView);
            presence.addListener(updater);
            MemberStatusBinder.Binding newBinding = statusBinder.new Binding(presence, updater);
            statusBinder.bindings.add(newBinding);
            binding = newBinding;

            if (isChanged) {
                avatar.loadAvatar(member.avatar.getValue(), member.displayName.getValue(), member.userId);
            }

            nameView.setText(member.displayName.getValue());
            // The admin flag comes from the GroupMember entry, not from the repository user.
            if (!gm.admin) {
                adminFlag.setVisibility(View.GONE);
            } else {
                adminFlag.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final View createView(Object payload, ViewGroup container, Context context) {
            View view = ((Activity)context).getLayoutInflater().inflate(R.layout.fragment_group_item, container, false);
            nameView = view.findViewById(R.id.name);
            avatar = (FileImageView)view.findViewById(R.id.avatar);
            avatar.setPlaceholder(DisplayMetricsHelper.dpToPx(42.0F), 18.0F);
            adminFlag = view.findViewById(R.id.adminFlag);
            onlineView = (TextView)view.findViewById(R.id.online);
            TextView adminFlagText = (TextView)adminFlag;
            Object component = invokeComponent(null, "\u02ca");
            // Colours come from a ThemeColors object read by reflection from the component each
            // time a view is created.
            adminFlagText.setTextColor(((ThemeColors) readComponentField(component, "\u02ca")).highlightColor);
            TextView nameText = (TextView)view.findViewById(R.id.name);
            Object component2 = invokeComponent(null, "\u02ca");
            nameText.setTextColor(((ThemeColors) readComponentField(component2, "\u02ca")).bubbleInset);
            return view;
        }

        @Override
        public final void onVisibilityChanged(boolean visible) {
            // When visible is true, any pending avatar load is cancelled and the image cleared,
            // with boundKey reset to 0. The presence listener is detached in both cases.
            if (visible) {
                if (avatar.loadingRequest != null) {
                    avatar.loadingRequest.cancel();
                    avatar.loadingRequest = null;
                }
                avatar.boundKey = 0L;
                avatar.setImageURI(Uri.EMPTY);
            }
            if (binding != null) {
                MemberStatusBinder statusBinder = binder;
                MemberStatusBinder.Binding oldBinding = binding;
                oldBinding.source.removeListener(oldBinding.listener);
                statusBinder.bindings.remove(oldBinding);
            }
        }
    }
}
