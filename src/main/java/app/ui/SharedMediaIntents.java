package app.ui;

import android.content.Context;
import android.content.Intent;

/**
 * The shared media screen of a user, as SharedMediaActivity.createIntent builds it; its extra key is a hidden string,
 * so the intent is not built here.
 */
final class SharedMediaIntents {

    static Intent create(int userId, Context context) {
        return SharedMediaActivity.createIntent(AvatarRequest.forPerson(userId), context);
    }
}
