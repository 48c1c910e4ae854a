/*
 * Copies the data of each received DataEvent into the events value of a ViewState.
 */
package app.ui;

public final class DataEventHandler implements EventSubscriber {

    /**
     * Outer context being changed.
     */
    private final ViewState context;

    public DataEventHandler(ViewState context) {
        this.context = context;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onEvent(Event msg) {
        // receive the event
        DataEvent event = (DataEvent) msg;
        // The cast throws ClassCastException if an Event of any other type is delivered.
        context.events.setValue(event.data);
    }
}
