package app.ui;

import android.content.Context;
import android.content.Intent;

/**
 * The editor that the profile's edit item opens: EditNameActivity in mode 1 (a contact) for the user, as
 * IntentFactory.createModeIntent builds it. Its extra keys are hidden strings, so the intent is not built here.
 */
final class ProfileIntents {

    static Intent editProfile(int userId, Context context) {
        return (Intent) ReflectiveLoader.hidden();
    }
}
