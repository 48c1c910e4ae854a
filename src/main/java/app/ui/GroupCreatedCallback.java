package app.ui;

/** The group was made: it opens by the id that the server gave it. */
final class GroupCreatedCallback implements Callback3<Integer> {
    private final GroupParticipantsFragment fragment;

    GroupCreatedCallback(GroupParticipantsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Integer groupId) {
        GroupParticipantsFragment.openGroup(fragment, groupId);
    }
}
