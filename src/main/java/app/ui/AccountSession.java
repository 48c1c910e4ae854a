package app.ui;

import android.content.Context;

import app.ModuleContext;
import app.Peer;
import app.Transport;
import app.TypingType;
import app.UsersModule;

import java.io.IOException;

/**
 * The session that every screen reaches: the signed-in account, its settings and its modules. The
 * application creates it once.
 */
public class AccountSession {
    private final Context context;
    private final PropertyStore preferences;
    /** The client's transfer queues that file loads go through. */
    public final ClientContext client;
    private final ModuleContext modules;
    private TimeFormatter formatter;
    public final Network network;
    public final Settings settings = new Settings();

    /** The client's request path to the server. */
    public static final class Network {
        public final Transport api;

        Network(Transport api) {
            this.api = api;
        }
    }

    public static final class Settings {
        /** The token that the push service gave this device, once it has. */
        public volatile String pushToken;
    }

    public AccountSession(Context context, Transport transport) {
        this.context = context;
        this.preferences = new PropertyStore(context);
        this.modules = new ModuleContext(transport);
        this.network = new Network(transport);
        this.client = new ClientContext(new ActorContext(null, transport));
        if (transport instanceof RequestChannel) {
            ((RequestHandler) ((RequestChannel) transport).session).updates = this::onUpdate;
        }
        new UsersModule(modules).registerEvents();
    }

    /**
     * A push of the server (the frame of an UpdateMessage). Typing, type id 2708 (this project's choice), goes to
     * the typing module: 1 peer type, 2 peer id (in a private chat the typing user), 3 the typing user, 4 the type.
     */
    private void onUpdate(byte[] frame) {
        try {
            AnimatorRes fields = new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(frame, frame.length)));
            if (fields.readInt(1) == 2708) {
                byte[] body = fields.readBytes(2);
                AnimatorRes typing = new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(body, body.length)));
                for (TypingType type : TypingType.values()) {
                    if (type.code == typing.readInt(4)) {
                        modules.getTyping().onTyping(new Peer(typing.readInt(1), typing.readInt(2)), typing.readInt(3), type);
                    }
                }
            }
        } catch (IOException ignored) {
            // A frame that does not read is dropped.
        }
    }

    /** Tells the server this device's name, locale, push token and time zone for the session. */
    public final AsyncHelper<Object> reportDeviceState(long sessionId) {
        return new AsyncHelper<>(new StateSyncHandler(SessionState.current(this), sessionId));
    }

    /** The core modules: typing, items, users and chats, the event bus. */
    public final ModuleContext getModules() {
        return modules;
    }

    /** Whether the other user of the private chat is typing. */
    public final MediaTask<Boolean> getTypingSource(int userId) {
        return modules.getTyping().getSession(userId).state;
    }

    /** The members typing in the group chat. */
    public final MediaTask<int[]> getGroupTypingSource(int chatId) {
        return modules.getTyping().getUserState(chatId).entries;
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
        Callbacks2<LoginResponse> request = new Callbacks2<>();
        network.api.send(new StartSignIn(account), new Transport.Callback() {
            @Override
            public void onResult(Object response) {
                AnimatorRes fields = new AnimatorRes(((Item) response).unknownFields);
                LoginResponse started = new LoginResponse(fields.readString(1), LoginMethod.fromValue(fields.readInt(2)));
                Executor2.post(() -> request.complete(started));
            }

            @Override
            public void onError(Exception error) {
                Executor2.post(() -> request.fail(error));
            }
        });
        return request;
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

    private final java.util.HashMap<AvatarRequest, TimeRange> timeRanges = new java.util.HashMap<>();

    /** The read markers of a chat, made at first use. */
    public final TimeRange getTimeRange(AvatarRequest peer) {
        TimeRange range = timeRanges.get(peer);
        if (range == null) {
            range = new TimeRange();
            timeRanges.put(peer, range);
        }
        return range;
    }

    /** The texts of service messages, with the names of their users. */
    public final ContactNames getContactNames() {
        return new ContactNames(this);
    }

    private final Prefs prefs = new Prefs();
    private final DataSource.Registry dataSources = new DataSource.Registry();

    public final Prefs getPrefs() {
        return prefs;
    }

    /** A new search over the chats (released by the search when it ends). */
    public final DataSource<SearchItem> createDataSource() {
        DataSource<SearchItem> source = new DataSource<>(new ChatSearchLoader(this));
        dataSources.register(new Object(), source);
        return source;
    }

    /** The server's part of a search; it needs the protocol's transport, so it fails for now. */
    public static void loadResult(AccountSession session, String query, AsyncHelper.ResultCallback callback) {
        callback.onError(new IllegalStateException("the server search needs the protocol's transport"));
    }

    // Permission flags of the groups, by group id.
    private final android.util.SparseArray<ChatSettings.PermissionsModel> permissions = new android.util.SparseArray<>();

    public final ChatMenuState getChat(int groupId) {
        return groups.get(groupId);
    }

    /** The group's permissions; a group whose flags were never set starts with all of them off. */
    public final AsyncHelper<ChatSettings.PermissionsModel> getSettingsTask(int groupId) {
        return new AsyncHelper<>(resolver -> {
            if (groups.get(groupId) == null) {
                resolver.reject(new IllegalArgumentException("no group " + groupId));
                return;
            }
            ChatSettings.PermissionsModel model = permissions.get(groupId);
            if (model == null) {
                model = new ChatSettings.PermissionsModel(new AdminSettings());
                permissions.put(groupId, model);
            }
            resolver.resolve(model);
        });
    }

    /** Keeps the group's new permissions. */
    public final AsyncHelper<Boolean> updateSettings(int groupId, ChatSettings.PermissionsModel model) {
        return new AsyncHelper<>(resolver -> {
            ChatMenuState state = groups.get(groupId);
            if (state == null) {
                resolver.reject(new IllegalArgumentException("no group " + groupId));
                return;
            }
            permissions.put(groupId, model);
            resolver.resolve(true);
        });
    }

    // The page (group or channel) picked as the parent of a new group, and the tab the picker shows.
    private ItemEntry selectedPage;
    private Integer selectedTab = GroupPreSelectView.DEFAULT_TAB;

    public final ItemEntry selectPage(int pageId) {
        ChatMenuState state = groups.get(pageId);
        selectedPage = new ItemEntry(pageId, state == null ? 0 : state.type);
        return selectedPage;
    }

    public final void setSelectedTab(Integer tab) {
        selectedTab = tab;
    }

    // The channel variants the user subscribed to from a shortcut, by peer.
    private final java.util.HashMap<AvatarRequest, String> channelVariants = new java.util.HashMap<>();

    public final void subscribe(AvatarRequest channel, String variant) {
        channelVariants.put(channel, variant);
    }

    public final void setImageAutoLoadEnabled(boolean value) {
        preferences.putBoolean("settings.auto_load.image", value);
    }

    public final void setVideoAutoLoadEnabled(boolean value) {
        preferences.putBoolean("settings.auto_load.video", value);
    }

    public final void setAudioAutoLoadEnabled(boolean value) {
        preferences.putBoolean("settings.auto_load.audio", value);
    }

    public final boolean isAnimationAutoLoadEnabled() {
        return preferences.getBoolean("settings.auto_load.animation", true);
    }

    public final void setAnimationAutoLoadEnabled(boolean value) {
        preferences.putBoolean("settings.auto_load.animation", value);
    }

    // The users whom the account has blocked, in the order of blocking.
    final java.util.ArrayList<BlockedEntry> blocked = new java.util.ArrayList<>();

    public final AsyncHelper<java.util.List<BlockedEntry>> loadBlockedList() {
        return new AsyncHelper<>(resolver -> resolver.resolve(new java.util.ArrayList<>(blocked)));
    }

    /** Takes the user off the blocked list; true when the user was on it. */
    public final AsyncHelper<Boolean> unblock(int userId) {
        return new AsyncHelper<>(resolver -> {
            boolean removed = false;
            for (int i = blocked.size() - 1; i >= 0; i--) {
                if (blocked.get(i).key == userId) {
                    blocked.remove(i);
                    removed = true;
                }
            }
            resolver.resolve(removed);
        });
    }

    // The numbers that the last pushes carried, kept for the message sync that each push wakes.
    public final void storeEntry(int seq, long date) {
        preferences.putInt("push.seq", seq);
        preferences.putLong("push.date", date);
    }

    public final void storeItem(long id, int count) {
        preferences.putLong("push.id", id);
        preferences.putInt("push.count", count);
    }

    // The account's authorized sessions, and who may see when it was last seen.
    final java.util.ArrayList<DialogTarget> authSessions = new java.util.ArrayList<>();

    public final AsyncHelper<java.util.List<DialogTarget>> loadAuthSessions() {
        return new AsyncHelper<>(resolver -> resolver.resolve(new java.util.ArrayList<>(authSessions)));
    }

    /** Ends another device's session; true when there was one of that id. */
    public final AsyncHelper<Boolean> terminateAuthSession(int sessionId) {
        return new AsyncHelper<>(resolver -> {
            boolean removed = false;
            for (int i = authSessions.size() - 1; i >= 0; i--) {
                DialogTarget target = authSessions.get(i);
                if (target.sessionId == sessionId && target.deviceType != DeviceType.THISDEVICE) {
                    authSessions.remove(i);
                    removed = true;
                }
            }
            resolver.resolve(removed);
        });
    }

    public final AsyncHelper<Boolean> terminateOtherAuthSessions() {
        return new AsyncHelper<>(resolver -> {
            for (int i = authSessions.size() - 1; i >= 0; i--) {
                if (authSessions.get(i).deviceType != DeviceType.THISDEVICE) {
                    authSessions.remove(i);
                }
            }
            resolver.resolve(true);
        });
    }

    public final String getLastSeenPrivacy() {
        String value = preferences.getString("privacy.last_seen");
        return value != null ? value : "";
    }

    public final void setLastSeenPrivacy(String value) {
        preferences.putString("privacy.last_seen", value);
    }

    public final java.text.DateFormat getDateFormatter() {
        return java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.SHORT, java.text.DateFormat.SHORT);
    }

    // The file of a media bubble: its download, and the upload and compression of one being sent.
    /** Starts downloading a file that is not on this device yet. */
    public final void handleDocument(DocumentReference document) {
        client.transfers.downloadManager.send(new DownloadManager.DocumentRequest(document), null);
    }

    /** Tells the callback once whether the message's upload is stopped, running (with its progress) or done. */
    public final void prepareMedia(long messageId, ProgressCallback callback) {
        client.transfers.uploadManager.send(new UploadTaskManager.TaskListenerEvent(messageId, callback), null);
    }

    /** Starts a stopped upload again. */
    public final void startMedia(long messageId) {
        client.transfers.uploadManager.send(new UploadTaskManager.TaskIdEvent(messageId), null);
    }

    /** Pauses a running upload. */
    public final void updateMedia(long messageId) {
        client.transfers.uploadManager.send(new UploadTaskManager.TaskRemoveEvent(messageId), null);
    }

    /** The callback hears the message's upload until the returned watch is cancelled. */
    public final TransferController watchUpload(long messageId, ProgressCallback callback) {
        client.transfers.uploadManager.send(new UploadTaskManager.TaskListenEvent(messageId, callback), null);
        return new TransferController(messageId, () -> client.transfers.uploadManager.send(new UploadTaskManager.TaskUnlistenEvent(messageId, callback), null));
    }

    /** The listener hears the compression of the message's video until the session is unsubscribed. */
    public final CallSession watchCompression(long messageId, CallListener2 listener) {
        return new CallSession(messageId, listener, client);
    }

    /** The chosen chat wallpaper (a built-in one by name, else the picked picture), or null for the default. */
    public final String getChatBackground() {
        return new AppSettings(preferences()).getWallpaperName();
    }

    // The chats' messages, as the message lists show them.
    private final java.util.HashMap<AvatarRequest, java.util.List<ChatItem>> chatMessages = new java.util.HashMap<>();
    private final java.util.HashMap<AvatarRequest, DataSource<ChatItem>> messageSources = new java.util.HashMap<>();
    private AvatarRequest openChat;

    /** The stored messages of a chat, newest first. */
    public final java.util.List<ChatItem> getChatMessages(AvatarRequest peer) {
        java.util.List<ChatItem> messages = chatMessages.get(peer);
        if (messages == null) {
            messages = new java.util.ArrayList<>();
            chatMessages.put(peer, messages);
        }
        return messages;
    }

    /** The message list of a chat, made at first use and kept while the session lives. */
    public final DataSource<ChatItem> getMessageSource(AvatarRequest peer) {
        DataSource<ChatItem> source = messageSources.get(peer);
        if (source == null) {
            source = new DataSource<>(new ChatMessageLoader(getChatMessages(peer), getTimeRange(peer)));
            dataSources.register(peer, source);
            messageSources.put(peer, source);
            source.load(null, false);
        }
        return source;
    }

    /** The chat on screen, or null. */
    public final AvatarRequest getOpenChat() {
        return openChat;
    }

    public final void openChat(AvatarRequest peer) {
        openChat = peer;
    }

    public final void closeChat(AvatarRequest peer) {
        if (peer.equals(openChat)) {
            openChat = null;
        }
    }

    /** Deletes messages of a chat: they leave its store and its list. */
    public final void deleteMessages(AvatarRequest peer, long[] messageIds) {
        java.util.List<ChatItem> messages = getChatMessages(peer);
        for (long id : messageIds) {
            for (java.util.Iterator<ChatItem> it = messages.iterator(); it.hasNext(); ) {
                if (it.next().id == id) {
                    it.remove();
                }
            }
        }
        DataSource<ChatItem> source = messageSources.get(peer);
        if (source != null) {
            source.load(null, false);
        }
    }

    /** Sets (or with null removes) this user's reaction to a message. */
    public final void setReaction(AvatarRequest peer, long messageId, String reaction) {
        for (ChatItem item : getChatMessages(peer)) {
            if (item.id == messageId) {
                item.reaction = reaction;
                return;
            }
        }
        throw new IllegalArgumentException("no message " + messageId);
    }

    /** Adds a user to a group, invited by the signed-in user; fails for an unknown group or a user already in it. */
    public final AsyncHelper<Boolean> addMember(int groupId, int userId) {
        return new AsyncHelper<>(resolver -> {
            ChatMenuState state = groups.get(groupId);
            if (state == null || state.findMember(userId) != null) {
                resolver.reject(new IllegalArgumentException("cannot add " + userId + " to group " + groupId));
                return;
            }
            state.members.add(new GroupMember(userId, false, getUserId()));
            state.membersCount.setValue(state.members.size());
            resolver.resolve(true);
        });
    }

    /** A new group with the members, the signed-in user its admin; gives the group's id. A blank title fails. */
    public final AsyncHelper<Integer> createGroup(String title, String avatarPath, int[] memberIds) {
        return createChat(0, title, avatarPath, memberIds);
    }

    /** A new channel, the signed-in user its admin; gives the channel's id. */
    public final AsyncHelper<Integer> createChannel(String title, String avatarPath) {
        return createChat(1, title, avatarPath, new int[0]);
    }

    private AsyncHelper<Integer> createChat(int type, String title, String avatarPath, int[] memberIds) {
        return new AsyncHelper<>(resolver -> {
            if (title == null || title.trim().isEmpty()) {
                resolver.reject(new IllegalArgumentException("a group needs a title"));
                return;
            }
            int id = groups.size() == 0 ? 1 : groups.keyAt(groups.size() - 1) + 1;
            ChatMenuState state = new ChatMenuState(id, type, title.trim());
            java.util.ArrayList<GroupMember> members = new java.util.ArrayList<>();
            members.add(new GroupMember(getUserId(), true, getUserId()));
            state.setMembers(members);
            for (int memberId : memberIds) {
                if (state.findMember(memberId) == null) state.members.add(new GroupMember(memberId, false, getUserId()));
            }
            state.membersCount.setValue(state.members.size());
            state.addPermission.setValue(true);
            state.sharePermission.setValue(true);
            state.canManage.setValue(true);
            state.canEditInfo.setValue(true);
            state.canEditType.setValue(true);
            state.canDelete.setValue(true);
            groups.put(id, state);
            if (avatarPath != null) {
                setGroupAvatar(id, avatarPath);
            }
            resolver.resolve(id);
        });
    }

    /** The user's contacts, sorted by name, as the contacts list shows them. */
    public final java.util.List<Contact2> contacts = new java.util.ArrayList<>();

    private final java.util.Set<Long> readMessages = new java.util.HashSet<>();

    /** Marks a message (by its server id) read by this user. */
    public final void markRead(long remoteId) {
        readMessages.add(remoteId);
    }

    public final boolean isRead(long remoteId) {
        return readMessages.contains(remoteId);
    }

    /** The members of the group whose name or nick starts with the query (any case), as "@" suggestions. */
    public final java.util.List<Mention> search(int groupId, String query) {
        java.util.ArrayList<Mention> found = new java.util.ArrayList<>();
        ChatMenuState group = findState(groupId);
        if (group == null) {
            return found;
        }
        String lower = query.toLowerCase();
        for (GroupMember member : group.members) {
            BlockedUser user = getMemberRepository().get(member.id);
            if (user == null) {
                continue;
            }
            String name = user.displayName.getValue();
            String nick = user.nick.getValue();
            boolean byName = name != null && name.toLowerCase().startsWith(lower);
            boolean byNick = nick != null && nick.toLowerCase().startsWith(lower);
            if (byName || byNick) {
                found.add(new Mention(user.userId, name, nick == null ? null : "@" + nick, byName ? query : null,
                        byNick ? "@" + query : null));
            }
        }
        return found;
    }

    /** Makes a group public under the short link, or private with null; a link that another group holds fails. */
    public final AsyncHelper<Boolean> updateShortName(int groupId, String link) {
        return new AsyncHelper<>(resolver -> {
            ChatMenuState state = groups.get(groupId);
            for (int i = 0; state != null && link != null && i < groups.size(); i++) {
                if (groups.keyAt(i) != groupId && link.equalsIgnoreCase(groups.valueAt(i).typeSource.getValue())) {
                    state = null;
                }
            }
            if (state == null) {
                resolver.reject(new IllegalArgumentException("cannot give group " + groupId + " the link " + link));
                return;
            }
            state.typeSource.setValue(link);
            resolver.resolve(true);
        });
    }

    /** The device's push token, registered for the sender (the app's project number): pushes come to it from then on. */
    public final void register(long sender, String token) {
        settings.pushToken = token;
    }

    private final android.util.SparseArray<MemberState> profiles = new android.util.SparseArray<>();

    /** The profiles of the users as their screens show them, by user id. */
    public final android.util.SparseArray<MemberState> getProfiles() {
        return profiles;
    }

    /** Gives a group a new title; an unknown group or a blank title fails. */
    public final AsyncHelper<Boolean> renameGroup(int groupId, String title) {
        return new AsyncHelper<>(resolver -> {
            ChatMenuState state = groups.get(groupId);
            if (state == null || title == null || title.trim().isEmpty()) {
                resolver.reject(new IllegalArgumentException("cannot rename group " + groupId));
                return;
            }
            state.title.setValue(title.trim());
            resolver.resolve(true);
        });
    }

    /** Gives a group a new description, or none with null; an unknown group fails. */
    public final AsyncHelper<Boolean> describeGroup(int groupId, String description) {
        return new AsyncHelper<>(resolver -> {
            ChatMenuState state = groups.get(groupId);
            if (state == null) {
                resolver.reject(new IllegalArgumentException("no group " + groupId));
                return;
            }
            state.about.setValue(description);
            resolver.resolve(true);
        });
    }

    /** Adds the known user to the contacts, in name order; the contacts are then no longer empty. */
    public final AsyncHelper<Boolean> getComponent(int userId) {
        return new AsyncHelper<>((Producer<Boolean>) resolver -> {
            BlockedUser user = users.get(userId);
            if (user == null) {
                resolver.reject(new IllegalArgumentException("unknown user " + userId));
                return;
            }
            int at = 0;
            while (at < contacts.size() && contacts.get(at).name.compareToIgnoreCase(user.displayName.getValue()) <= 0) {
                if (contacts.get(at).id == userId) {
                    resolver.resolve(false);
                    return;
                }
                at++;
            }
            contacts.add(at, new Contact2(userId, user.displayName.getValue(), user.avatar.getValue()));
            settingsComponent.contactsEmpty.setValue(false);
            resolver.resolve(true);
        });
    }

    /** A chat's shared photos and videos (the first grid of its shared media). */
    public final DataSource<ChatItem> primaryItemSource(AvatarRequest peer) {
        return sharedMediaSource(peer, ImageMessage.class, VideoMessage.class);
    }

    /** A chat's shared videos with sound (the second grid of its shared media). */
    public final DataSource<ChatItem> secondaryItemSource(AvatarRequest peer) {
        return sharedMediaSource(peer, AudioPayload.class);
    }

    /** A chat's shared documents. */
    public final DataSource<ChatItem> getDataSource(AvatarRequest peer) {
        return sharedMediaSource(peer, DocumentMessage.class);
    }

    private DataSource<ChatItem> sharedMediaSource(AvatarRequest peer, Class<?>... kinds) {
        DataSource<ChatItem> source = new DataSource<>(new SharedMediaLoader(getChatMessages(peer), kinds));
        dataSources.register(new Object(), source);
        return source;
    }

    private DataSource<ChatMessage> chatList;

    /** The chat list: the chats that have messages, the newest first. */
    public final DataSource<ChatMessage> getChatList() {
        if (chatList == null) {
            chatList = new DataSource<>(new ChatListLoader(chatMessages));
            dataSources.register(chatMessages, chatList);
            chatList.load(null, false);
        }
        return chatList;
    }

    private final SettingsComponent settingsComponent = new SettingsComponent();

    /** The account's sticker packs and its contact flags. */
    public final SettingsComponent getSettings() {
        return settingsComponent;
    }

    // What is shared into a chat from another app goes in as the chat's newest messages, pending until the server has them.
    public final void sendText(AvatarRequest peer, String text) {
        sendPayload(peer, new TextNode(text, 0));
    }

    private long lastSentId;

    public final void sendPayload(AvatarRequest peer, ByteEncoder content) {
        long now = System.currentTimeMillis();
        lastSentId = Math.max(now, lastSentId + 1);
        getChatMessages(peer).add(0, new ChatItem(lastSentId, getUserId(), now, 0, content));
    }

    /** The items that can be shared by id, each under its label; none until a part of the program lists them. */
    private final java.util.List<ListEntry> entries = new java.util.ArrayList<>();

    public final java.util.List<ListEntry> entries() {
        return entries;
    }

    /** Shares items by their ids: the chat gets the text that names them. */
    public final void shareItems(AvatarRequest peer, String title, String text, java.util.ArrayList<Integer> ids) {
        sendText(peer, text);
    }

    /** The unread messages of the account's chats, which the conversation's bar counts. */
    public final ListOwner<Integer> unreadCount = new ListOwner<>("chats.unread", 0);

    private Preference calls;

    /** Calls the peer through the calls model; the result gets the call's id once the server placed it. */
    public final synchronized ResultListener<Long> getCallProgress(AvatarRequest peer) {
        if (calls == null) {
            calls = ComponentRegistry.getInstance().register(new ResourceRef.AttrRes(null,
                    () -> new CallModel(new ActorContext(null, network.api)), null), "calls");
        }
        Preference model = calls;
        return callback -> model.send(new CallModel.Call(peer, callback));
    }

    /** The gallery scanner that the attachment menu's recent images come from, and its scan job. */
    public GalleryScanner galleryScanner;
    public Preference scanJob;

    /** The background job that fills the gallery scanner's results. */
    public static final class ScanTask implements ComponentFactory {
        private final AccountSession session;

        public ScanTask(AccountSession session) {
            this.session = session;
        }

        @Override
        public Session create() {
            return new Session() {
                @Override
                public void preStart() {
                    session.galleryScanner.scan(session.context);
                }
            };
        }
    }

    /** The chat of a group that an invite link names and the signed-in user is in; fails while the group is unknown. */
    public final AsyncHelper<AvatarRequest> getHelper(int groupId) {
        return new AsyncHelper<>((Producer<AvatarRequest>) resolver -> {
            if (groups.get(groupId) == null) {
                resolver.reject(new IllegalArgumentException("no group " + groupId));
                return;
            }
            resolver.resolve(AvatarRequest.forGroup(groupId));
        });
    }

    /** The notices of the session's parts (the attachment menu opening and closing), for whoever watches them. */
    public final MediaTask<Object> events = new MediaTask<>(null);

    /** The session runs from its creation: nothing is left to start. */
    public final void start() {
    }

    /** The attachment menu's file goes into the chat as a document message under its name. */
    public final void sendDocument(AvatarRequest peer, String path, String name) {
        sendPayload(peer, new DocumentMessage(name, path));
    }

    public final void sendLink(AvatarRequest peer, String path, String name) {
        sendDocument(peer, path, name);
    }

    public final void sendText(AvatarRequest peer, String path, String name) {
        sendDocument(peer, path, name);
    }

    /** A picked contact goes into the chat as a card: its name, numbers, addresses and Base64 picture. */
    public final void sendMessage(AvatarRequest peer, String name, java.util.ArrayList<String> phones,
            java.util.ArrayList<String> emails, String picture) {
        sendPayload(peer, new ChatMessage2(null, name, new java.util.ArrayList<>(), new java.util.ArrayList<>(),
                phones, emails, picture));
    }

    /** A picked place goes into the chat as text: its name, address and coordinates. */
    public final void sendLocation(AvatarRequest peer, Double latitude, Double longitude, String name, String address) {
        sendText(peer, name + "\n" + address + "\n" + latitude + "," + longitude);
    }
}
