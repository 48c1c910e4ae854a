package app.ui;

/**
 * The messenger session facade (owned by the core helper; this holds only what the sign-in screens call): the login
 * state, the preferences and the start of a sign-in.
 */
public class AccountSession {
    private boolean loggedIn;
    private final PreferencesStorage preferences = new PreferencesStorage();

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public PreferencesStorage getPreferences() {
        return preferences;
    }

    /** Starts the sign-in of an email address; the answer completes the returned request. */
    public Callbacks2<LoginResponse> createRequest(String email) {
        return new Callbacks2<>();
    }
}
