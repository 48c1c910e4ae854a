package app.ui;

final class ActionCallback implements LiveValue.Binding {
    private final GroupInfoFragment fragment;

    public ActionCallback(GroupInfoFragment groupInfoFragment) {
        this.fragment = groupInfoFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        GroupInfoFragment.onActionResult(this.fragment);
    }
}
