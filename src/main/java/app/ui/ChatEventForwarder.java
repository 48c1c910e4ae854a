/*
 * Listener that hands each received ChatEvent, with its stored InputBarFragment, to the fragment's
 * static onPanelItemSelected handler.
 */
package app.ui;

final class ChatEventForwarder implements CallbackListener {
    private final InputBarFragment presenter;

    public ChatEventForwarder(InputBarFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(ChatEvent event) {
        InputBarFragment.onPanelItemSelected(presenter, event);
    }
}
