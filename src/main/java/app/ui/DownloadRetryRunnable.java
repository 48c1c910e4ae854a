/*
 * Makes its PartDownloader report progress; DownloadProgressCallback schedules it to delay a
 * report by up to one second.
 */
package app.ui;

final class DownloadRetryRunnable implements Runnable {
    private final PartDownloader downloader;

    @Override
    public final void run() {
        downloader.reportProgress();
    }

    public DownloadRetryRunnable(PartDownloader downloader) {
        super();
        this.downloader = downloader;
    }

}
