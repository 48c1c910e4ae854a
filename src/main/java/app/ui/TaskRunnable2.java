/*
 * A Runnable that captures a Dispatcher, two ints and a Ref at construction. When run, it passes
 * them in the same order to Dispatcher.access$1400, so that call can be posted to an executor.
 */
package app.ui;

final class TaskRunnable2 implements Runnable {
    private final int msg;
    private final Dispatcher owner;
    private final Ref payload;
    private final int task;

    public TaskRunnable2(Dispatcher dispatcher, int task, int msg, Ref tag) {
        this.owner = dispatcher;
        this.task = task;
        this.msg = msg;
        this.payload = tag;
    }

    @Override
    public final void run() {
        Dispatcher.access$1400(this.owner, this.task, this.msg, this.payload);
    }
}
