/*
 * Handles one downloaded part for a PartDownloader. It writes the part at pageIndex and fails the
 * download if the write is rejected. Otherwise it frees a request slot, updates progress and asks
 * for more parts.
 */
package app.ui;

final class DownloadProgressCallback implements Callback3 {
    private final PartDownloader downloader;
    private final int limit;
    private final int pageIndex;

    @Override
    public final void onResult(Object data) {
        PartDownloader downloader = this.downloader;
        int index = pageIndex;
        VersionedPayload part = (VersionedPayload) data;
        ++downloader.downloadedParts;
        if (!downloader.output.writePart(index, part.payload,
                part.payload.length)) {
            downloader.fail();
        } else {
            --downloader.activeRequests;
            // Example: 3 of 8 parts done gives 0.375; the stored progress is only raised here,
            // never lowered.
            float progress = (float) downloader.downloadedParts / downloader.partCount;
            if (!downloader.progressDisabled) {
                if (progress > downloader.progress) {
                    downloader.progress = progress;
                }

                // Report progress at most once per second
                long elapsed = Executor2.now() - downloader.lastProgressTime;
                // Any scheduled report is cancelled first, so at most one report waits at a time.
                if (downloader.pendingProgress != null) {
                    downloader.pendingProgress.cancel();
                    downloader.pendingProgress = null;
                }

                // Example: a part arriving 400 ms after the last report schedules one 600 ms
                // later; at 1200 ms the report runs now and the time is reset.
                if (elapsed > 1000L) {
                    downloader.lastProgressTime = Executor2.now();
                    downloader.reportProgress();
                } else {
                    downloader.pendingProgress = downloader.schedule(new DownloadRetryRunnable(downloader), 1000L - elapsed);
                }
            }

            // Called after each successful part, once activeRequests has been lowered.
            downloader.requestNextParts();
        }
    }

    public DownloadProgressCallback(PartDownloader downloader, int limit, int pageIndex) {
        super();
        this.downloader = downloader;
        this.limit = limit;
        this.pageIndex = pageIndex;
    }

}
