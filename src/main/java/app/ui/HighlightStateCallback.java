/*
 * Casts each result to int[] and passes it to ChatRowView.setHighlightState for the captured view.
 * A value of any other type throws ClassCastException.
 */
package app.ui;

final class HighlightStateCallback implements ResultCallback {
    private final ChatRowView view;

    public HighlightStateCallback(ChatRowView view) {
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        ChatRowView.setHighlightState(this.view, (int[]) obj);
    }
}
