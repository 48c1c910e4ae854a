package app.ui;

/** The group could not be made: says so. */
final class GroupCreateErrorCallback implements Callback3<Exception> {
    private final GroupParticipantsFragment fragment;

    GroupCreateErrorCallback(GroupParticipantsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Exception e) {
        GroupParticipantsFragment.showCreateGroupError(fragment);
    }
}
