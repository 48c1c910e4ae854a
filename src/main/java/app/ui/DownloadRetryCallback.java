/*
 * Handles a failed part request of a PartDownloader. A status from 500 to 599, or a status of 0,
 * sends the downloader actor a new PartRequest for the same start and end with attempt raised by
 * one. Any other error fails the download.
 */
package app.ui;

final class DownloadRetryCallback implements Callback3 {
    private final PartDownloader downloader;
    private final int start;
    private final int attempt;
    private final int end;

    @Override
    public final void onResult(Object data) {
        PartDownloader downloader = this.downloader;
        int start = this.start;
        int attempt = this.attempt;
        int end = this.end;
        Exception t = (Exception) data;
        // Retry on server errors and on requests without a status
        if (t instanceof HttpStatusException && (
                ((HttpStatusException) t).statusCode >= 500
                        && ((HttpStatusException) t).statusCode < 600
                        || ((HttpStatusException) t).statusCode == 0)) {
            downloader.self()
                    .send(
                            downloader.new PartRequest(
                                    start, end, attempt + 1), null);
            return;
        }
        downloader.fail();
    }

    public DownloadRetryCallback(PartDownloader downloader, int start, int attempt, int end) {
        super();
        this.downloader = downloader;
        this.start = start;
        this.attempt = attempt;
        this.end = end;
    }

}
