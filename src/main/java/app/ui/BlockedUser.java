package app.ui;

import java.util.ArrayList;

/** A user as the screens show it: name, avatar, presence and phone numbers, each observable. */
public class BlockedUser {
    public final int userId;
    public final MediaTask<String> displayName;
    public final MediaTask<ChatUser> avatar = new MediaTask<>(null);
    public final MediaTask<NetworkInfo> state = new MediaTask<>(new NetworkInfo(NetworkInfo.NetworkState.UNKNOWN));
    public final MediaTask<ArrayList<ContactData.Phone>> phones = new MediaTask<>(new ArrayList<>());
    /** The user's role in a channel it follows, such as its variant. */
    public final MediaTask<String> roleName = new MediaTask<>(null);
    public boolean muted;
    public final MediaTask<String> nick = new MediaTask<>(null);
    public final MediaTask<UploadStatus> avatarStatus = new MediaTask<>(null);
    /** The user's about text. */
    public final MediaTask<String> nameValue = new MediaTask<>(null);
    public int presenceFormat;
    public boolean isBot;
    public boolean isAdmin;

    public BlockedUser(int userId, String name) {
        this.userId = userId;
        this.displayName = new MediaTask<>(name);
    }

    /** A bot's commands, which the input bar suggests after "/". */
    public final ArrayList<Tag> mentions = new ArrayList<>();
}
