package app.ui;

import android.app.Application;

/** Creates the application context holder and the one {@link AccountSession} at start. */
public class MessengerApplication extends Application {
    private static AccountSession session;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
        // The client's request path is handed in once the protocol's transport is in the build.
        session = new AccountSession(this, null);
    }

    public static AccountSession getSession() {
        return session;
    }
}
