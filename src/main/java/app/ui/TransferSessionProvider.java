/*
 * Component factory; each create call builds a new HeavySession inner instance of the given
 * TransferCenter.
 */
package app.ui;

final class TransferSessionProvider implements ComponentFactory {
    private final TransferCenter transferCenter;

    @Override
    public final Session create() {
        return transferCenter.new
                HeavySession();
    }

    public TransferSessionProvider(TransferCenter transferCenter) {
        super();
        this.transferCenter = transferCenter;
    }

}
