/*
 * Runnable that, when run, passes its one ChatMenuState to the static ChatMenuState.runTask.
 */
package app.ui;

final class TaskRunner implements Runnable {

    /**
     * Task to be run.
     */
    private final ChatMenuState task;

    public TaskRunner(ChatMenuState task) {
        this.task = task;
    }

    @Override
    public final void run() {
        ChatMenuState.runTask(task);
    }
}
