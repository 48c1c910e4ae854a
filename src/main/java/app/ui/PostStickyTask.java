/*
 * Runnable that posts its event as sticky, so later subscribers to its key also get it.
 */
package app.ui;

/**
 * @Description 发送事件任务
 */
public final class PostStickyTask implements Runnable {
    private final EventBus bus;
    private final Event event;

    @Override
    public final void run() {
        this.bus.post(this.event, true);
    }

    public PostStickyTask(EventBus bus, Event ev) {
        this.bus = bus;
        this.event = ev;
    }
}
