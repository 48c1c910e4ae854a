package app.ui;

/**
 * A Callback wrapper.
 */
final class ResultCallback2 implements Callback {
    private final EditPermissionsFragment fragment;

    public ResultCallback2(final EditPermissionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(final Object o) {
        EditPermissionsFragment.applyUpdate(this.fragment, (UpdateModels.UpdateEntry)o);
    }
}
