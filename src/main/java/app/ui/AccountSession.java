package app.ui;

import android.content.Context;

/**
 * The session that every screen reaches: the signed-in account, its settings and its modules. The
 * application creates it once.
 */
public class AccountSession {
    private final Context context;
    private final PropertyStore preferences;
    /** The client's transfer queues that file loads go through. */
    public final ClientContext client = new ClientContext();

    public AccountSession(Context context) {
        this.context = context;
        this.preferences = new PropertyStore(context);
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
}
