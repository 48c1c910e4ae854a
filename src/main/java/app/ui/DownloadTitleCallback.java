/*
 * Stores the download URL, sets the part count to the file size divided by the part size rounded
 * up, and starts requesting parts.
 */
package app.ui;

final class DownloadTitleCallback implements Callback3 {
    private final PartDownloader downloader;

    @Override
    public final void onResult(Object data) {
        downloader.url = (String) data;
        downloader.partCount = downloader.file.size / downloader.partSize;
        // Example: a size of 2500 with 1000-byte parts gives 2, plus 1 for the remainder, so 3
        // parts.
        if (downloader.file.size % downloader.partSize != 0) {
            ++downloader.partCount;
        }
        downloader.requestNextParts();
    }

    public DownloadTitleCallback(PartDownloader downloader) {
        super();
        this.downloader = downloader;
    }

}
