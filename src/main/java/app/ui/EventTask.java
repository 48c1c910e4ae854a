/*
 * Wraps one event so it can be queued on any executor. When run, it calls handleEvent on whichever
 * thread executes it.
 */
package app.ui;

/** Hands one event to a session's handleEvent. */
public final class EventTask implements Runnable {
    private final BaseSession session;
    private final Object event;

    public EventTask(BaseSession session, Object event) {
        this.session = session;
        this.event = event;
    }

    @Override
    public void run() {
        session.handleEvent(event);
    }
}
