/*
 * Applies ViewFlagEvent responses to a ViewState's enabled flag and ignores every other event
 * type.
 */
package app.ui;

public final class FlagEventHandler implements EventSubscriber {

    /**
     * Outer context being changed.
     */
    private final ViewState context;

    public FlagEventHandler(ViewState context) {
        this.context = context;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onEvent(Event msg) {
        final ViewState state = this.context;
        // Events other than ViewFlagEvent are ignored.
        if (msg instanceof ViewFlagEvent) {
            // receive the response
            ViewFlagEvent event = (ViewFlagEvent) msg;

            // Enabling also sets visibility to 0, while disabling only clears enabled and leaves
            // visibility at whatever value it last held.
            if (event.enabled) {
                state.enabled.setValue(Boolean.TRUE);
                state.visibility.setValue(0);
            } else {
                state.enabled.setValue(Boolean.FALSE);
            }
        }
    }
}
