/*
 * Passes the result to EditPermissionsFragment.onSettingsLoaded; the result must be a
 * ChatSettings.PermissionsModel, otherwise the cast throws ClassCastException.
 */
package app.ui;

/**
 * A Callback wrapper.
 */
final class ResultCallback2 implements Callback3 {
    private final EditPermissionsFragment fragment;

    public ResultCallback2(final EditPermissionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(final Object o) {
        EditPermissionsFragment.onSettingsLoaded(this.fragment, (ChatSettings.PermissionsModel) o);
    }
}
