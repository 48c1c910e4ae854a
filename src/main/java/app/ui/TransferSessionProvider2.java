/*
 * Component factory; each create call builds a new StickersSession inner instance of the given
 * TransferCenter.
 */
package app.ui;

final class TransferSessionProvider2 implements ComponentFactory {
    private final TransferCenter transferCenter;

    @Override
    public final Session create() {
        return transferCenter.new
                StickersSession();
    }

    public TransferSessionProvider2(TransferCenter transferCenter) {
        super();
        this.transferCenter = transferCenter;
    }

}
