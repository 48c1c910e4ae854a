package app.ui;

public final class DelayedTaskRunnable implements Runnable {
    private final AsyncLayoutView.Request request;

    public DelayedTaskRunnable(AsyncLayoutView.Request request)
    {
        this.request = request;
    }

    @Override
    public final void run()
    {
        // Only apply the data if this request is still the current one.
        if (this.request.outer.currentTask == this.request) {
            this.request.outer.setData(this.request.input, false);
        }
        return;
    }
}
