/*
 * Runs one background layout pass for an AsyncLayoutView. It binds its Request to the view's
 * per-thread currentRequest while layoutInBackground runs with the captured data and width, then
 * clears that binding. It then hands the result to the UI side as a ViewValueUpdater, posted
 * through Executor2 together with the scheduler's current toggle.
 */
package app.ui;

final class LayoutTask implements Runnable {

    private final AsyncLayoutView view;
    private final AsyncLayoutView.Request request;
    private final Object data;
    private final int width;
    private final int height;

    @Override
    public final void run() {
        AsyncLayoutView localView = view;
        AsyncLayoutView.Request localRequest = request;
        Object localObject1 = data;
        int localInt1 = width;
        LayoutScheduler localLayoutScheduler;
        localView.currentRequest.set(localView.currentTask);
        localView.currentRequest.set(localRequest);
        Object localObject2 = localView.layoutInBackground(localObject1, localInt1);
        // The binding is cleared right after the call, so the worker thread does not keep this
        // request for the next task it runs.
        localView.currentRequest.set(null);
        localLayoutScheduler = localView.scheduler;
        ViewValueUpdater task = new ViewValueUpdater(localView, localObject2);
        Toggle localOn = localLayoutScheduler.toggle.get();
        Executor2.post(new PostedTask(localOn, task));
    }

    public LayoutTask(AsyncLayoutView view,
                      AsyncLayoutView.Request request,
                      Object object, int param1, int param2)
    {
        this.view = view;
        this.request = request;
        this.data = object;
        this.width = param1;
        this.height = param2;
    }
}
