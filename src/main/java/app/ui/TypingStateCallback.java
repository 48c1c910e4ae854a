/*
 * Casts each result to Boolean and passes it to ChatRowView.setTyping for the captured view.
 */
package app.ui;

final class TypingStateCallback implements ResultCallback {
    private final ChatRowView view;

    public TypingStateCallback(ChatRowView view) {
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        ChatRowView.setTyping(this.view, (Boolean) obj);
    }
}
