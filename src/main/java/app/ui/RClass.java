package app.ui;

import android.content.Context;
import android.content.Intent;

/** The main screen's app-wide actions: the title it shows, a refresh of the chat list, and the own profile. */
public final class RClass {
    private static final RClass INSTANCE = new RClass();

    public static RClass getInstance() {
        return INSTANCE;
    }

    public String getString() {
        return Utils.appContext.getString(R.string.app_name);
    }

    /** Loads the chat list again. */
    public void refresh() {
        MessengerApplication.getSession().getChatList().load(null, false);
    }

    /** Opens the signed-in user's profile. */
    public void openProfile(Context context) {
        context.startActivity(new Intent(context, UserProfileActivity.class));
    }
}
