/*
 * Shows a chat's permission switches and saves the ones the user changes. onPostCreate reads the
 * peer id from the arguments, looks the chat up through a component reached by reflection, and
 * sets the title and isChannel. onCreateView binds the checkboxes and picks channel or group
 * labels. onResume starts loading the settings once; onSettingsLoaded stores them in permState,
 * ticks the boxes and rebuilds the menu so the save item appears. That item either closes the
 * screen when nothing differs or rebuilds the settings and sends them, and onSettingsSaved closes
 * the activity.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.AbstractCollection;

/**
 * Fragment for one chat's permissions; the view fields are filled in onCreateView and permState
 * holds the editable copy of the settings.
 */
public final class EditPermissionsFragment extends ProgressFragment {
    /**
     * Used only by decode: charBase plus a caller offset gives the first character, and lengthBase
     * plus another offset gives the result length.
     */
    private static int charBase = -1449287628;
    private static int dataOffset = -40403166;
    private static int lengthBase = 113;
    private static byte[] encodedData = {27, -39, -5, 6, -3, 11, 0};

    CheckBox canEditValue;
    CheckBox canAdminsEditValue;
    CheckBox canMembersInviteValue;
    /**
     * Stays null for channels, because onCreateView never binds the join/leave row there; every
     * reader checks for null first.
     */
    CheckBox showJoinLeaveValue;
    CheckBox showAdminsToMembersValue;

    private TextView canEditTitle;
    private TextView canAdminsEditTitle;
    private TextView canMembersInviteTitle;
    private TextView showJoinLeaveTitle;
    private TextView showAdminsToMembersTitle;

    View scrollContainer;
    ProgressBar progress;

    /**
     * Null until onSettingsLoaded runs; it controls whether the save item is shown and whether
     * onResume loads again.
     */
    ChatSettings.PermissionsModel permState;
    private int peerId;
    /**
     * onCreateView reads this to choose labels and rows, so it must be set before the views are
     * built.
     */
    private boolean isChannel = false;

    /**
     * The argument key is built by decode with exactly the same arguments onPostCreate uses, so
     * the two calls must stay identical or the peer id reads back as 0.
     */
    public static EditPermissionsFragment newInstance(int peerId) {
        Bundle args = new Bundle();
        args.putInt(decode(1449287731, -106, (short) 0, (byte) 0, 40403166).intern(), peerId);
        EditPermissionsFragment fragment = new EditPermissionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public EditPermissionsFragment() {
        attached = true;
        // Lets onCreateOptionsMenu run; the save item itself is added there only once permState is
        // set.
        setHasOptionsMenu(true);
        showLoadingState();
        showEmptyState();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        peerId = getArguments().getInt(decode(1449287731, -106, (short) 0, (byte) 0, 40403166).intern());
        // The component lives in a class loaded at runtime, so it is reached by reflection.
        Object appComponent;
        try {
            // A static no-argument method returns the component, and a no-argument instance method
            // on it returns the AccountSession; the same two-step lookup is repeated in onResume
            // and onOptionsItemSelected.
            appComponent = ((Class) HiddenClasses.get(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
        } catch (Throwable e) {
            // For an InvocationTargetException the cause is the exception the target method threw,
            // so that is rethrown; lookup errors such as NoSuchMethodException have no cause and
            // are rethrown as they are.
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
        AccountSession chatModel;
        try {
            chatModel = (AccountSession) ((Class) HiddenClasses.get(4, 0, '\u7425')).getMethod("\u02cf", null).invoke(appComponent, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
        // Type 1 marks a channel.
        if (chatModel.getChat(peerId).type != 1) {
            setErrorCode(R.string.group_admin_title);
            return;
        }
        setErrorCode(R.string.channel_admin_title);
        isChannel = true;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_permissions, viewGroup, false);

        view.findViewById(R.id.rootContainer).setBackgroundColor(ThemeColors.scaleColor(theme.dividerColor, 0.9375));

        canEditValue = (CheckBox) view.findViewById(R.id.canEditValue);
        canEditTitle = (TextView) view.findViewById(R.id.canEditTitle);
        canEditTitle.setText(isChannel ? R.string.channel_can_edit_info_members : R.string.group_can_edit_info_members);

        canAdminsEditValue = (CheckBox) view.findViewById(R.id.canAdminsEditValue);
        canAdminsEditTitle = (TextView) view.findViewById(R.id.canAdminsEditTitle);
        canAdminsEditTitle.setText(isChannel ? R.string.channel_can_edit_info_admins : R.string.group_can_edit_info_admins);

        canMembersInviteValue = (CheckBox) view.findViewById(R.id.canMembersInviteValue);
        canMembersInviteTitle = (TextView) view.findViewById(R.id.canMembersInviteTitle);
        canMembersInviteTitle.setText(isChannel ? R.string.channel_can_invite_members : R.string.group_can_invite_members);

        // Join/leave messages apply only to groups; for channels the whole row is hidden and its
        // fields stay null.
        if ((!isChannel)) {
            showJoinLeaveValue = (CheckBox) view.findViewById(R.id.showJoinLeaveValue);
            showJoinLeaveTitle = (TextView) view.findViewById(R.id.showJoinLeaveTitle);
            showJoinLeaveTitle.setText(isChannel ? R.string.channel_show_leave_join : R.string.group_show_leave_join);
        } else {
            view.findViewById(R.id.showJoinLeaveContainer).setVisibility(View.GONE);
        }
        showAdminsToMembersValue = (CheckBox) view.findViewById(R.id.showAdminsToMembersValue);
        showAdminsToMembersTitle = (TextView) view.findViewById(R.id.showAdminsToMembersTitle);
        showAdminsToMembersTitle.setText(isChannel ? R.string.channel_show_admin_to_members : R.string.group_show_admin_to_members);

        scrollContainer = view.findViewById(R.id.scrollContainer);
        progress = (ProgressBar) view.findViewById(R.id.progress);
        // The spinner has no known duration; it stays visible until onSettingsLoaded hides it.
        progress.setIndeterminate(true);
        return view;
    }

    @Override public void onResume() {
        super.onResume();
        // Settings already loaded: only the visibility is restored, with no second request.
        if (permState != null) {
            progress.setVisibility(View.GONE);
            scrollContainer.setVisibility(View.VISIBLE);
            return;
        }
        progress.setVisibility(View.VISIBLE);
        scrollContainer.setVisibility(View.GONE);

        Object appComponent;
        try {
            appComponent = ((Class) HiddenClasses.get(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
        AccountSession chatModel;
        try {
            chatModel = (AccountSession) ((Class) HiddenClasses.get(4, 0, '\u7425')).getMethod("\u02cf", null).invoke(appComponent, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }

        // The load is wrapped in a ResultRelay and a cancellable task and added to subscriptions,
        // the collection inherited from ProgressFragment.
        AsyncHelper<ChatSettings.PermissionsModel> settingsTask = chatModel.getSettingsTask(peerId);
        ResultRelay relay = new ResultRelay(settingsTask);
        ProgressFragment.CancellableTask<ChatSettings.PermissionsModel> task = new ProgressFragment.CancellableTask<>(relay);
        ((AbstractCollection) subscriptions).add(task);
        task.onSuccess(new ResultCallback2(this));
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Without loaded settings there is nothing to save, and this also stops
        // onOptionsItemSelected from reaching a null permState; invalidateOptionsMenu in
        // onSettingsLoaded makes this method run again.
        ChatSettings.PermissionsModel canSave = permState;
        if (canSave != null)
            inflater.inflate(R.menu.next, menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.next)
            return super.onOptionsItemSelected(item);

        // Compares every box with the stored value, skipping join/leave when that box does not
        // exist; if all five match, the activity closes and no request is sent.
        if (permState.settings.canMembersEditGroupInfo == canEditValue.isChecked()
            && permState.settings.canAdminsEditGroupInfo == canAdminsEditValue.isChecked()
            && permState.settings.canMembersInvite == canMembersInviteValue.isChecked()
            && (showJoinLeaveValue == null || permState.settings.showJoinLeaveMessages == showJoinLeaveValue.isChecked())
            && permState.settings.showAdminsToMembers == showAdminsToMembersValue.isChecked()) {
            Activity activity = getActivity();
            if (activity != null)
                activity.finish();
            return true;
        }

        // Each update replaces the settings object and carries its extras over.
        ChatSettings.PermissionsModel model = permState;
        // AdminSettings takes showAdminsToMembers, canMembersInvite, canMembersEditGroupInfo,
        // canAdminsEditGroupInfo and showJoinLeaveMessages in that order; each block changes one
        // position and copies the other four from the current object.
        boolean canEdit = canEditValue.isChecked();
        UnknownFieldMap<Object> extras = model.settings.unknownFields;
        model.settings = new AdminSettings(
                model.settings.showAdminsToMembers,
                model.settings.canMembersInvite,
                canEdit,
                model.settings.canAdminsEditGroupInfo,
                model.settings.showJoinLeaveMessages);
        // The new object is built from scratch, so its unknownFields must be set from the saved
        // reference, or that data is lost from the settings that get sent.
        model.settings.unknownFields = extras;

        model = permState;
        boolean canAdminsEdit = canAdminsEditValue.isChecked();
        extras = model.settings.unknownFields;
        model.settings = new AdminSettings(
                model.settings.showAdminsToMembers,
                model.settings.canMembersInvite,
                model.settings.canMembersEditGroupInfo,
                canAdminsEdit,
                model.settings.showJoinLeaveMessages);
        model.settings.unknownFields = extras;

        model = permState;
        // For channels there is no checkbox, so the stored value is kept unchanged.
        boolean showJoinLeave = showJoinLeaveValue != null ? showJoinLeaveValue.isChecked() : model.settings.showJoinLeaveMessages;
        extras = model.settings.unknownFields;
        model.settings = new AdminSettings(
                model.settings.showAdminsToMembers,
                model.settings.canMembersInvite,
                model.settings.canMembersEditGroupInfo,
                model.settings.canAdminsEditGroupInfo,
                showJoinLeave);
        model.settings.unknownFields = extras;

        model = permState;
        boolean canInvite = canMembersInviteValue.isChecked();
        extras = model.settings.unknownFields;
        model.settings = new AdminSettings(
                model.settings.showAdminsToMembers,
                canInvite,
                model.settings.canMembersEditGroupInfo,
                model.settings.canAdminsEditGroupInfo,
                model.settings.showJoinLeaveMessages);
        model.settings.unknownFields = extras;

        model = permState;
        boolean showAdmins = showAdminsToMembersValue.isChecked();
        extras = model.settings.unknownFields;
        // After this fifth block, all five values in permState.settings match the boxes.
        model.settings = new AdminSettings(
                showAdmins,
                model.settings.canMembersInvite,
                model.settings.canMembersEditGroupInfo,
                model.settings.canAdminsEditGroupInfo,
                model.settings.showJoinLeaveMessages);
        model.settings.unknownFields = extras;

        Object appComponent;
        try {
            appComponent = ((Class) HiddenClasses.get(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
        AccountSession chatModel;
        try {
            chatModel = (AccountSession) ((Class) HiddenClasses.get(4, 0, '\u7425')).getMethod("\u02cf", null).invoke(appComponent, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
        // The whole model is sent while a progress indicator shows the common progress text;
        // RefreshCallback receives the success result.
        showProgressForTask(chatModel.updateSettings(peerId, permState).onSuccess(new RefreshCallback(this)), R.string.progress_common);
        return true;
    }

    /**
     * Static and given the fragment explicitly. The model is stored before invalidateOptionsMenu,
     * so the rebuilt menu sees it and adds the save item.
     */
    static void onSettingsLoaded(EditPermissionsFragment fragment, ChatSettings.PermissionsModel model) {
        ViewUtils.hide(fragment.progress, true);
        ViewUtils.show(fragment.scrollContainer, true);
        fragment.permState = model;
        Activity activity = fragment.getActivity();
        if (activity != null)
            activity.invalidateOptionsMenu();
        // The boxes start from the loaded values, so a later save with no changes takes the
        // early-finish path.
        fragment.canEditValue.setChecked(fragment.permState.settings.canMembersEditGroupInfo);
        fragment.canAdminsEditValue.setChecked(fragment.permState.settings.canAdminsEditGroupInfo);
        fragment.canMembersInviteValue.setChecked(fragment.permState.settings.canMembersInvite);
        if (fragment.showJoinLeaveValue != null)
            fragment.showJoinLeaveValue.setChecked(fragment.permState.settings.showJoinLeaveMessages);
        fragment.showAdminsToMembersValue.setChecked(fragment.permState.settings.showAdminsToMembers);
    }

    /**
     * getActivity is null once the fragment is detached, and then nothing happens.
     */
    static void onSettingsSaved(EditPermissionsFragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity != null)
            activity.finish();
    }

    // Rebuilds an obfuscated string from encodedData.
    private static String decode(int charOffset, int lengthOffset, short shift, byte mask, int indexBase) {
        StringBuilder builder = new StringBuilder();
        int length = lengthBase + lengthOffset;
        boolean lengthFromData = length == -1;
        if (lengthFromData) {
            length = (byte) (encodedData[dataOffset + indexBase] + lengthBase);
        }
        if (length > 0) {
            int index = indexBase + length - 2 + dataOffset + (lengthFromData ? 1 : 0);
            char c = (char) (charBase + charOffset);
            builder.append(c);
            for (int position = 1; position < length; position++) {
                c = (char) (((byte) (encodedData[index--] + shift) ^ mask) + c);
                builder.append(c);
            }
        }
        return builder.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
