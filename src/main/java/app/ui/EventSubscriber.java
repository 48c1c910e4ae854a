/*
 * Receives events delivered by EventBus post or sticky replay.
 */
package app.ui;

public interface EventSubscriber {
    public void onEvent(Event event);
}
