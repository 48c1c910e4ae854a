/*
 * Starts the profile screen for the given user id from the given activity.
 */
package app.ui;

import android.app.Activity;

/** Opens a user's profile. */
public final class UserNavigator {
    public static void open(Activity activity, int userId) {
        activity.startActivity(Navigator.profileIntent(userId, activity));
    }
}
