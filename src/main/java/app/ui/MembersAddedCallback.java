package app.ui;

/** The picked members were added: the group opens. */
final class MembersAddedCallback implements Callback3<Object> {
    private final GroupParticipantsFragment fragment;

    MembersAddedCallback(GroupParticipantsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result) {
        GroupParticipantsFragment.openGroup(fragment);
    }
}
