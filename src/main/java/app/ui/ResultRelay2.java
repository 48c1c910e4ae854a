package app.ui;

final class ResultRelay2 implements AsyncHelper2.Callback {
    private final GroupInfoFragment owner;

    public ResultRelay2(GroupInfoFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onValue(Object result) {
        Integer value = (Integer) result;
        GroupInfoFragment.access$3600(owner, value);
    }
}
