package app.ui;

final class UploadProvider implements ComponentFactory {
    private final TransferCenter transferCenter;

    public UploadProvider(TransferCenter transferCenter) {
        this.transferCenter = transferCenter;
    }

    /**
     * Each call builds a new UploadTaskManager from the center's actor context.
     */
    @Override
    public final Session create() {
        return new UploadTaskManager(this.transferCenter.actorContext);
    }
}
