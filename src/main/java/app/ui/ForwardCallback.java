/*
 * ResultListener that binds an AccountSession and a name, then hands both plus the incoming
 * callback to AccountSession.loadResult.
 */
package app.ui;

public final class ForwardCallback implements ResultListener {
    private final AccountSession component;
    private final String name;

    public ForwardCallback(AccountSession component, String str) {
        this.component = component;
        this.name = str;
    }

    @Override
    public final void onResult(AsyncHelper.ResultCallback callback) {
        AccountSession.loadResult(this.component, this.name, callback);
    }
}
