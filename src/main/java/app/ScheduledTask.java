package app;

import app.ui.Preference;

/** A message that an agent sends itself later; cancelling it before then drops it. */
public final class ScheduledTask {
    private final Preference target;
    private final Runnable delivery;

    ScheduledTask(Preference target, Runnable delivery) {
        this.target = target;
        this.delivery = delivery;
    }

    public final void cancel() {
        target.cancelDelayed(delivery);
    }
}
