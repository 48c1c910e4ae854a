/*
 * A Runnable that keeps a reference to its search task; run performs nothing.
 */
package app.ui;

final class FileSearchStopRunnable implements Runnable
{
    private FileSearchTask owner;

    FileSearchStopRunnable(FileSearchTask task)
    {
        this.owner = task;
    }

    @Override
    public void run()
    {
    }
}
