/*
 * A Runnable that holds its owning search task; run does no work.
 */
package app.ui;

final class FileSearchStartRunnable implements Runnable
{
    private FileSearchTask owner;
    FileSearchStartRunnable(FileSearchTask task)
    {
        this.owner = task;
    }
    @Override
    public void run()
    {
    }
}
