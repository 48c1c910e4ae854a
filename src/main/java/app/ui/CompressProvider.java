/*
 * Factory that TransferCenter registers under the compress-video manager path; each create call
 * builds a new VideoCompressor on the center's actor context.
 */
package app.ui;

final class CompressProvider implements ComponentFactory {
    private final TransferCenter transferCenter;

    public CompressProvider(TransferCenter transferCenter) {
        this.transferCenter = transferCenter;
    }

    @Override
    public final Session create() {
        return new VideoCompressor(this.transferCenter.actorContext);
    }
}
