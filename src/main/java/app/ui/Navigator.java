package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the screens that the group screens lead to. A chat opens through IntentFactory, under the keys that
 * ChatActivity reads; the profile screen is named by class.
 */
public final class Navigator {
    static final String EXTRA_USER_ID = "userId";
    static final String EXTRA_GROUP_ID = "groupId";

    public static Intent profileIntent(int userId, Context context) {
        return new Intent().setClassName(context, "app.ui.UserProfileActivity").putExtra(EXTRA_USER_ID, userId);
    }

    public static Intent chatIntent(int userId, Context context) {
        return IntentFactory.createPlayerIntent(AvatarRequest.forPerson(userId), true, context);
    }

    public static Intent dialIntent(String number) {
        return new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
    }

    /** Shares the group's public link as text; a private group has no link to share. */
    public static void shareInviteLink(int groupId, Activity activity) {
        ChatMenuState state = MessengerApplication.getSession().findState(groupId);
        String link = state == null ? null : state.typeSource.getValue();
        if (link == null) {
            android.widget.Toast.makeText(activity, R.string.invite_link_none, android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link);
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.invite_link_action_share)));
    }

    /** The chat of a group. */
    public static Intent groupIntent(int groupId, Context context) {
        return IntentFactory.createFlaggedItemIntent(groupId, context);
    }

    /** The invite link screen of a group. */
    public static Intent inviteLinkIntent(int groupId, Context context) {
        return new Intent(context, InviteActivity.class).putExtra(EXTRA_GROUP_ID, groupId);
    }

    /** The photo picker; with hasPhoto it offers to remove the photo too. */
    public static Intent photoPickerIntent(boolean hasPhoto, Context context) {
        return new Intent(context, PhotoPickerActivity.class).putExtra("hasPhoto", hasPhoto);
    }

    /** Editing the signed-in user's name. */
    public static Intent editNameIntent(Context context) {
        return new Intent(context, EditNameActivity.class);
    }

    /** Editing the signed-in user's nickname. */
    public static Intent editNicknameIntent(Context context) {
        return new Intent(context, EditNameActivity.class).putExtra("nickname", true);
    }

    /** Editing the signed-in user's about text. */
    public static Intent editAboutIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }
}
