package app.ui;

import android.app.Application;

/** Creates the application context holder and the one {@link AccountSession} at start. */
public class MessengerApplication extends Application {
    private static AccountSession session;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
        session = new AccountSession(this);
    }

    public static AccountSession getSession() {
        return session;
    }
}
