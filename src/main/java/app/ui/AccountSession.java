package app.ui;

import android.content.Context;

import app.ModuleContext;
import app.Transport;

/**
 * The session that every screen reaches: the signed-in account, its settings and its modules. The
 * application creates it once.
 */
public class AccountSession {
    private final Context context;
    private final PropertyStore preferences;
    /** The client's transfer queues that file loads go through. */
    public final ClientContext client = new ClientContext();
    private final ModuleContext modules;
    private TimeFormatter formatter;

    public AccountSession(Context context, Transport transport) {
        this.context = context;
        this.preferences = new PropertyStore(context);
        this.modules = new ModuleContext(transport);
    }

    /** The core modules: typing, items, users and chats, the event bus. */
    public final ModuleContext getModules() {
        return modules;
    }

    public final synchronized TimeFormatter getFormatter() {
        if (formatter == null) formatter = new TimeFormatter(context);
        return formatter;
    }

    public final Context getContext() {
        return context;
    }

    public final Store preferences() {
        return preferences;
    }

    /** Set by a successful sign-in (auth_yes, auth_uid). */
    public final boolean isLoggedIn() {
        return preferences.getBoolean("auth_yes", false);
    }

    public final void setLoggedIn(boolean loggedIn) {
        preferences.putBoolean("auth_yes", loggedIn);
    }

    public final int getUserId() {
        return preferences.getInt("auth_uid", 0);
    }

    /** Starts the sign-in of a phone number or an email address; the server's answer completes the request. */
    public Callbacks2<LoginResponse> createRequest(String account) {
        return new Callbacks2<>();
    }

    public final boolean isAuthenticated() {
        return isLoggedIn();
    }

    public final boolean isAutoDownload() {
        return preferences.getBoolean("settings.auto_download", true);
    }

    public final void setAutoDownload(boolean value) {
        preferences.putBoolean("settings.auto_download", value);
    }

    public final boolean isAutoPlay() {
        return preferences.getBoolean("settings.auto_play", true);
    }

    public final void setAutoPlay(boolean value) {
        preferences.putBoolean("settings.auto_play", value);
    }

    public final boolean isSendByEnter() {
        return preferences.getBoolean("settings.send_by_enter", false);
    }

    public final void setSendByEnter(boolean value) {
        preferences.putBoolean("settings.send_by_enter", value);
    }

    public final boolean isImageAutoLoadEnabled() {
        return preferences.getBoolean("settings.auto_load.image", true);
    }

    public final boolean isVideoAutoLoadEnabled() {
        return preferences.getBoolean("settings.auto_load.video", false);
    }

    public final boolean isAudioAutoLoadEnabled() {
        return preferences.getBoolean("settings.auto_load.audio", true);
    }

    /** Starts loading an avatar file; the listener hears its progress, error and end. */
    public CallOperation requestAvatar(DocumentReference file, boolean create, OperationListener listener) {
        return new CallOperation(file, create, client, listener);
    }

    // Groups and their members, as the group screens read and change them.
    private final android.util.SparseArray<ChatMenuState> groups = new android.util.SparseArray<>();
    private final android.util.SparseArray<BlockedUser> users = new android.util.SparseArray<>();

    public final android.util.SparseArray<ChatMenuState> getGroupRepository() {
        return groups;
    }

    public final android.util.SparseArray<BlockedUser> getMemberRepository() {
        return users;
    }

    public final ChatMenuState findState(int groupId) {
        return groups.get(groupId);
    }

    /** The signed-in user. */
    public final BlockedUser getProfile() {
        ensureUserLoaded(getUserId());
        return users.get(getUserId());
    }

    /** A new own avatar: it shows from its local file while the upload of the file runs. */
    public final void setOwnAvatar(String path) {
        getProfile().avatarStatus.setValue(new UploadStatus(true, path));
    }

    public final void removeOwnAvatar() {
        getProfile().avatarStatus.setValue(null);
        getProfile().avatar.setValue(null);
    }

    public final void setGroupAvatar(int groupId, String path) {
        findState(groupId).avatarStatus.setValue(new UploadStatus(true, path));
    }

    public final void removeGroupAvatar(int groupId) {
        findState(groupId).avatarStatus.setValue(null);
        findState(groupId).avatar.setValue(null);
    }

    /** The local copy of a downloaded file (kept in the cache folder under its id), or null before its download. */
    public final String getCachedFilePath(long fileId) {
        java.io.File file = new java.io.File(context.getCacheDir(), "file_" + fileId);
        return file.exists() ? file.getAbsolutePath() : null;
    }

    /** Makes sure the user has an entry, which its loader fills. */
    public final void ensureUserLoaded(int userId) {
        if (users.get(userId) == null) {
            users.put(userId, new BlockedUser(userId, ""));
        }
    }

    /** One page of a group's members; the payload of a result asks for the next page, null after the last. */
    public final AsyncHelper<MembersRequest.Result> requestMembers(int groupId, byte[] payload) {
        return new AsyncHelper<>(resolver -> {
            ChatMenuState state = groups.get(groupId);
            if (state == null) {
                resolver.reject(new IllegalArgumentException("no group " + groupId));
                return;
            }
            resolver.resolve(MembersRequest.page(state.members, payload));
        });
    }

    /** Leaves a group; the group stays known but the user is no longer in it. */
    public final AsyncHelper<Boolean> leaveChat(int groupId) {
        return new AsyncHelper<>(resolver -> {
            ChatMenuState state = groups.get(groupId);
            GroupMember self = state == null ? null : state.findMember(getUserId());
            if (self == null) {
                resolver.reject(new IllegalStateException("not a member of " + groupId));
                return;
            }
            state.members.remove(self);
            state.membersCount.setValue(state.members.size());
            state.isMember.setValue(false);
            resolver.resolve(true);
        });
    }

    public final AsyncHelper<Boolean> deleteChat(int groupId) {
        return new AsyncHelper<>(resolver -> {
            ChatMenuState state = groups.get(groupId);
            if (state == null || !state.canDelete.getValue()) {
                resolver.reject(new IllegalStateException("cannot delete " + groupId));
                return;
            }
            groups.remove(groupId);
            resolver.resolve(true);
        });
    }

    /** Lets new members see the history of the group. */
    public final AsyncHelper<Boolean> shareHistory(int groupId) {
        return new AsyncHelper<>(resolver -> {
            ChatMenuState state = groups.get(groupId);
            if (state == null) {
                resolver.reject(new IllegalArgumentException("no group " + groupId));
                return;
            }
            state.historySource.setValue(true);
            resolver.resolve(true);
        });
    }
}
