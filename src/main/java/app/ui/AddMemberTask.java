package app.ui;

/** The next step of adding the picked members: whatever the step before gave, it adds one more user to the group. */
final class AddMemberTask implements Mapper {
    private final GroupParticipantsFragment fragment;
    private final int userId;

    AddMemberTask(GroupParticipantsFragment fragment, int userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public final Object apply(Object result) {
        return GroupParticipantsFragment.addMemberTask(fragment, userId);
    }
}
