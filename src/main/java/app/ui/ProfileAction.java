/*
 * Search fragment that opens a chosen result by starting the intent IntentFactory builds, skipping
 * it when no host context exists.
 */
package app.ui;

public final class ProfileAction extends SearchFragment {
    @Override
    protected final void openResult(AvatarRequest obj) {
        android.content.Context host = getHostContext();
        if (host != null) {
            startActivity(IntentFactory.createPlayerIntent(obj, false, host));
        }
    }
}
