/*
 * On any result, calls EditPermissionsFragment.onSettingsSaved for the captured fragment; the
 * result object itself is not used.
 */
package app.ui;

/**
 * A Callback wrapper.
 */
final class RefreshCallback implements Callback3 {
    private final EditPermissionsFragment fragment;

    public RefreshCallback(final EditPermissionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(final Object o) {
        EditPermissionsFragment.onSettingsSaved(this.fragment);
    }
}
