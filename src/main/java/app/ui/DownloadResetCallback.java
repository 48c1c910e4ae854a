/*
 * Fails its PartDownloader whatever result it receives; the value passed in is not read.
 */
package app.ui;

final class DownloadResetCallback implements Callback3 {
    private final PartDownloader downloader;

    @Override
    public final void onResult(Object data) {
        downloader.fail();
    }

    public DownloadResetCallback(PartDownloader downloader) {
        super();
        this.downloader = downloader;
    }

}
