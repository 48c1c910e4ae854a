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
}
