package app.ui;

/** Base of the sessions that receive events (smallest version: the core issue completes it). */
public class BaseSession {
    public void handleEvent(Object event) {
    }

    public void subscribe() {
    }
}
