package app.ui;

/** Creates the download manager actor of a TransferCenter. */
final class DownloadProvider implements ComponentFactory {
    private final TransferCenter transferCenter;

    DownloadProvider(TransferCenter transferCenter) {
        this.transferCenter = transferCenter;
    }

    @Override
    public final Session create() {
        return new DownloadManager(transferCenter);
    }
}
