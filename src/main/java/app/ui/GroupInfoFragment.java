/*
 * Builds the info screen of one group from the ChatMenuState that the session holds under the
 * group id in the arguments. onCreateView looks up that state and links each view to its
 * observable values, either through follow, whose links are recorded so onDestroyView drops them,
 * or through the inherited bindings. Taps and checks reach the static handlers below, which update
 * the state or the views or start other screens. Leaving asks for confirmation first, then calls
 * the session and finishes the activity on success.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.HashSet;

/**
 * Info of a group or channel: photo, title, member and online counts, the description (collapsed to a few
 * lines, copied on a tap of its button), the member count row, admin settings, notifications and leaving.
 * The views follow the group's observable values through the relays of this screen.
 */
public final class GroupInfoFragment extends BindingFragment {
    /**
     * The argument key for the group id, also used as the extra key when other screens are opened.
     */
    static final String ARG_GROUP_ID = "groupId";
    /**
     * The description's line limit while collapsed; the view starts collapsed to match the
     * collapsed field.
     */
    static final int COLLAPSED_LINES = 3;

    ChatMenuState state;
    TextView titleView;
    TextView aboutView;
    View countsRow;
    TextView countsView;
    View leaveRow;
    boolean collapsed = true;
    /**
     * Ids of the members selected by long-press; the set ignores duplicate ids.
     */
    final HashSet<Integer> selected = new HashSet<>();
    int scrollTarget;
    /**
     * Holds the links made by follow, so that one unbindAll call removes every one of them.
     */
    final MemberStatusBinder viewBindings = new MemberStatusBinder();

    /**
     * The fragment only works when built here, because onCreateView reads the group id from the
     * arguments.
     */
    public static GroupInfoFragment newInstance(int groupId) {
        GroupInfoFragment fragment = new GroupInfoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_GROUP_ID, groupId);
        fragment.setArguments(args);
        return fragment;
    }

    public GroupInfoFragment() {
        autoRefresh = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every later step reads this state, so the group must be known to the session before the
        // view is made.
        state = MessengerApplication.getSession().findState(getArguments().getInt(ARG_GROUP_ID));
        View view = inflater.inflate(R.layout.fragment_group_info, container, false);
        titleView = view.findViewById(R.id.groupTitle);
        view.findViewById(R.id.avatar).setOnClickListener(new ViewClickRelay4(new PickerController(this)));
        bindValue(state.typeSource, new TextViewStringCallback((TextView) view.findViewById(R.id.link)));
        // Passing true shows the current title at once rather than waiting for the next change.
        follow(state.title, new TextViewStringCallback(titleView), true);
        countsRow = view.findViewById(R.id.countsRow);
        countsView = view.findViewById(R.id.counts);

        View aboutRow = view.findViewById(R.id.aboutRow);
        aboutView = view.findViewById(R.id.value);
        aboutView.setMaxLines(COLLAPSED_LINES);
        bindPair(state.title, state.about, new TwoArgRelay(aboutRow));
        aboutView.setOnClickListener(new CollapseClickListener(this));
        ClipboardManager clipboard = (ClipboardManager) getHostContext().getSystemService(Context.CLIPBOARD_SERVICE);
        view.findViewById(R.id.copy).setOnClickListener(new ClipboardCopyRelay(this, aboutView, clipboard));

        follow(state.membersCount, new TextViewIntegerCallback((TextView) view.findViewById(R.id.membersValue)), true);
        view.findViewById(R.id.membersRow).setOnClickListener(new ViewClickRelay2(this));

        TextView adminRow = view.findViewById(R.id.adminSettings);
        follow(state.canManage, new TextViewBooleanCallback(this, adminRow), true);
        adminRow.setOnClickListener(new ViewClickRelay(this));

        CompoundButton mute = view.findViewById(R.id.mute);
        // The switch gets its checked state before the listener is attached, so this first
        // setChecked is not written back into state.muted.
        mute.setChecked(state.muted.getValue());
        mute.setOnCheckedChangeListener(new CheckChangeListener2(this));

        leaveRow = view.findViewById(R.id.leave);
        // Unlike follow, this goes through the inherited bindings, which onRefreshClick clears.
        bindings.bindPair(state.canLeave, state.canDelete, new TextViewBooleanPairCallback(this, (TextView) leaveRow));
        leaveRow.setOnClickListener(new ViewClickRelay3(this));
        follow(state.isMember, new FlagCallback(this), true);
        // Passing false reacts only to later title changes, not to the current one.
        follow(state.title, new ActionCallback(this), false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The member and online counts are worded by the session's formatter, reached through the hidden lookup.
        bindPair(state.onlineCount, state.membersCount,
                (online, members) -> MemberStatusBinder.showMemberCounts(countsRow, countsView, online, members, state.isMember.getValue()));
    }

    /** Follows the value while the view lives (with notifyNow, from its current value on); onDestroyView lets go. */
    private <T> void follow(MediaTask<T> value, ResultCallback<T> listener, boolean notifyNow) {
        // The listener is added first, then recorded so onDestroyView can remove it again;
        // otherwise the value would keep calling into views that are gone.
        value.addListener(listener, notifyNow);
        viewBindings.bindings.add(viewBindings.new Binding(value, listener));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, so every link made by follow is dropped together with the view.
        viewBindings.unbindAll();
    }

    static void showText(TextView view, String text) {
        view.setText(text);
        // Null and empty text both hide the view, which also drops the space it took up.
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    static void showNumber(TextView view, Integer number) {
        view.setText(String.valueOf(number));
    }

    /** A record row: its title over its content; a row with no content is hidden. */
    static void showRecord(View row, String title, String content) {
        ((TextView) row.findViewById(R.id.title)).setText(title);
        showText((TextView) row.findViewById(R.id.value), content);
        row.setVisibility(content == null || content.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Toggles the limit: collapsed shows 3 lines, and a tap sets Integer.MAX_VALUE, which means no
     * limit; another tap returns to 3.
     */
    static void onCollapseClick(GroupInfoFragment fragment) {
        fragment.collapsed = !fragment.collapsed;
        fragment.aboutView.setMaxLines(fragment.collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
    }

    static void copyText(GroupInfoFragment fragment, TextView view, ClipboardManager clipboard) {
        // The clip is labelled with the group title and holds the text currently shown in the
        // view.
        clipboard.setPrimaryClip(ClipData.newPlainText(fragment.state.title.getValue(), view.getText()));
        Toast.makeText(fragment.getHostContext(), R.string.toast_copied, Toast.LENGTH_SHORT).show();
    }

    /** The admin settings row is there for those who may manage the group. */
    static void bindFlag(GroupInfoFragment fragment, TextView view, Boolean canManage) {
        view.setVisibility(canManage ? View.VISIBLE : View.GONE);
    }

    /** Leaving wins over deleting, as in the admin settings; with neither right the row is hidden. */
    static void bindFlags(GroupInfoFragment fragment, TextView view, Boolean canLeave, Boolean canDelete) {
        // Type 1 selects the channel wording, and any other type the group wording. With canLeave
        // false and canDelete true the row reads as delete and is visible; with both false the
        // text is left as it was and the row is hidden.
        boolean channel = fragment.state.type == 1;
        if (canLeave) {
            view.setText(fragment.getString(channel ? R.string.channel_leave : R.string.group_leave));
        } else if (canDelete) {
            view.setText(fragment.getString(channel ? R.string.channel_delete : R.string.group_delete));
        }
        view.setVisibility(canLeave || canDelete ? View.VISIBLE : View.GONE);
    }

    // The admin settings and member screens are named by class: they join the build with the contact picker.
    static void openAdminSettings(GroupInfoFragment fragment) {
        // The group id goes along under the same key as this fragment's argument.
        fragment.startActivity(new Intent().setClassName(fragment.getHostContext(), "app.ui.GroupActivity")
                .putExtra(ARG_GROUP_ID, fragment.state.id));
    }

    static void openMembers(GroupInfoFragment fragment) {
        fragment.startActivity(new Intent().setClassName(fragment.getHostContext(), "app.ui.DetailActivity")
                .putExtra(ARG_GROUP_ID, fragment.state.id));
    }

    static void openPhotoPicker(PickerController controller) {
        controller.show();
    }

    static void confirmLeave(GroupInfoFragment fragment) {
        // The message includes the title. Only the positive button acts; cancel just dismisses the
        // dialog.
        new AlertDialog.Builder(fragment.getHostContext())
                .setMessage(fragment.getString(fragment.state.type == 1 ? R.string.alert_leave_channel_message : R.string.alert_leave_group_message, fragment.state.title.getValue()))
                .setPositiveButton(R.string.alert_leave_yes, new DialogClickRelay(fragment))
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }

    static void leave(GroupInfoFragment fragment) {
        // Success and failure are handed to relays that call back into this fragment.
        MessengerApplication.getSession().leaveChat(fragment.state.id)
                .onSuccess(new CompleteRelay(fragment))
                .onError(new ErrorRelay(fragment));
    }

    static void onLeft(GroupInfoFragment fragment) {
        // The answer can arrive after the fragment has left its activity, so there may be nothing
        // to finish.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    static void onLeaveFailed(GroupInfoFragment fragment, Exception error) {
        Toast.makeText(fragment.getHostContext(), R.string.toast_unable_leave, Toast.LENGTH_LONG).show();
    }

    static void handleCheckedChange(GroupInfoFragment fragment, boolean muted) {
        // The switch writes straight into the shared state; the switch is not set again from that
        // value afterwards.
        fragment.state.muted.setValue(muted);
    }

    static void onMuteChecked(GroupInfoFragment fragment, boolean muted) {
        handleCheckedChange(fragment, muted);
    }

    static void showMuted(TextView view, Boolean muted) {
        view.setText(view.getContext().getString(muted ? R.string.notifications_off : R.string.notifications_on));
    }

    /** Once the user is no longer a member, leaving is no longer offered. */
    static void onFlagChanged(GroupInfoFragment fragment, Boolean member) {
        // The row may not exist yet if the value changes before the view is created.
        if (!member && fragment.leaveRow != null) {
            fragment.leaveRow.setVisibility(View.GONE);
        }
    }

    static void onBooleanChanged(GroupInfoFragment fragment, Boolean canEdit) {
        if (fragment.getActivity() != null) {
            // Makes the activity rebuild its options menu to match the new right.
            fragment.getActivity().invalidateOptionsMenu();
        }
    }

    /** A new title is shown in the action bar too. */
    static void onActionResult(GroupInfoFragment fragment) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().setTitle(fragment.state.title.getValue());
        }
    }

    static void onIntegerResult(GroupInfoFragment fragment, Integer position) {
        // Only stores the position; nothing in this class reads it.
        fragment.scrollTarget = position;
    }

    static void onCountResult(GroupInfoFragment fragment, Integer count) {
        // Writes into the state's online count, which is one of the two values the pair in onStart
        // follows.
        fragment.state.onlineCount.setValue(count);
    }

    static void onSelectionChanged(GroupInfoFragment fragment, Boolean add, HashSet ids) {
        // With add true every id joins the set, and with add false each one is removed; ids not in
        // the set are ignored.
        if (add) {
            fragment.selected.addAll(ids);
        } else {
            fragment.selected.removeAll(ids);
        }
    }

    static void showLink(TextView view, String link) {
        showText(view, link);
    }

    /** The photo path goes to the photo view; without one, the initials stand in for it. */
    static void showPhoto(TextView initials, TextView caption, View photo, String path) {
        // A null path hides the photo view, shows the initials and clears the caption; any path,
        // even an empty one, counts as present.
        boolean has = path != null;
        photo.setVisibility(has ? View.VISIBLE : View.GONE);
        initials.setVisibility(has ? View.GONE : View.VISIBLE);
        caption.setText(has ? path : null);
    }

    static void handleItemClick(GroupInfoFragment fragment, AdapterView adapterView, int position) {
        Object item = adapterView.getItemAtPosition(position);
        // Only member rows open a profile; clicks on other rows do nothing.
        if (item instanceof GroupMember) {
            fragment.startActivity(Navigator.profileIntent(((GroupMember) item).id, fragment.getHostContext()));
        }
    }

    static boolean handleItemLongClick(GroupInfoFragment fragment, AdapterView adapterView, int position) {
        Object item = adapterView.getItemAtPosition(position);
        // Returning false for a non-member row leaves the long-press to the default handling.
        if (!(item instanceof GroupMember)) {
            return false;
        }
        HashSet<Integer> ids = new HashSet<>();
        ids.add(((GroupMember) item).id);
        // Toggles the member: id 7 not yet selected gives add true and is added; a second
        // long-press finds it and removes it.
        onSelectionChanged(fragment, !fragment.selected.contains(((GroupMember) item).id), ids);
        return true;
    }

    static void onRefreshClick(GroupInfoFragment fragment) {
        // Clears the inherited bindings; the detach and attach then destroy and recreate the view,
        // so onDestroyView and onCreateView run again and bind everything anew.
        fragment.bindings.unbindAll();
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).attach(fragment).commit();
    }

    static void onResetClick(GroupInfoFragment fragment) {
        fragment.selected.clear();
    }

    static void onRetryClick(GroupInfoFragment fragment) {
        // Retrying simply repeats the whole leave request.
        leave(fragment);
    }
}
