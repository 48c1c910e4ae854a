package app.ui;

final class FlagCallback implements LiveValue.Binding {
    private final GroupInfoFragment fragment;

    public FlagCallback(GroupInfoFragment groupInfoFragment) {
        this.fragment = groupInfoFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        GroupInfoFragment.onFlagChanged(this.fragment, (Boolean) obj);
    }
}
