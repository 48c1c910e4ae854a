/*
 * Runnable that posts its event through bus.post as non-sticky, so only current subscribers
 * receive it.
 */
package app.ui;

/**
 * @Description 发送事件(非粘性)
 */
public final class PostAsyncTask implements Runnable {
    private final EventBus bus;
    private final Event event;

    @Override
    public final void run() {
        this.bus.post(this.event, false);
    }

    public PostAsyncTask(EventBus bus, Event event) {
        this.bus = bus;
        this.event = event;
    }
}
