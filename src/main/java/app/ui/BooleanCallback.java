package app.ui;

final class BooleanCallback implements LiveValue.Binding {
    private final GroupInfoFragment fragment;

    public BooleanCallback(GroupInfoFragment groupInfoFragment) {
        this.fragment = groupInfoFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        GroupInfoFragment.onBooleanChanged(this.fragment, (Boolean) obj);
    }
}
