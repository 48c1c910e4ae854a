package app.ui;

import android.util.SparseArray;

/**
 * The profile operations of the session, as the profile screen reaches them through the hidden session lookup
 * (ProfileFragment.registry): the users' profiles, contacts, calls, blocking and notification settings. The tasks
 * settle when the server has answered.
 */
public interface MemberRegistry {
    SparseArray<MemberState> getProfiles();

    AsyncHelper<Boolean> addContact(int userId);

    AsyncHelper<Boolean> removeContact(int userId);

    AsyncHelper<Boolean> startVoiceCall(int userId);

    AsyncHelper<Boolean> startVideoCall(int userId);

    AsyncHelper<Boolean> block(int userId);

    AsyncHelper<Boolean> unblock(int userId);

    boolean isNotified(AvatarRequest peer);

    void setNotified(AvatarRequest peer, boolean notified);

    Store getPreferences();

    /** The profile open on screen, whose changes are to be fetched while it shows. */
    void setLastOp(int userId);

    void clearLastOp(int userId);
}
