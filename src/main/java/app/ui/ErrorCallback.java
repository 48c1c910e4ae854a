/*
 * Passes each Callback3 result to ChatPanelFragment.handleError after casting it to Exception, so
 * a result of any other type throws ClassCastException.
 */
package app.ui;

final class ErrorCallback implements Callback3 {
    private final ChatPanelFragment fragment;

    public ErrorCallback(ChatPanelFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public final void onResult(Object obj) {
        ChatPanelFragment.handleError(this.fragment, (Exception) obj);
    }
}
