package app.ui;

/**
 * A Callback wrapper.
 */
final class RefreshCallback implements Callback {
    private final EditPermissionsFragment fragment;

    public RefreshCallback(final EditPermissionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(final Object o) {
        EditPermissionsFragment.reloadPermissions(this.fragment);
    }
}
