/*
 * Adapts a PairListener to PairCallback, handing each accepted pair to
 * MemberStatusBinder.notifyPair with the stored listener.
 */
package app.ui;

public final class PairForwarder implements PairCallback {
    private final PairListener consumer;

    public PairForwarder(PairListener consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        MemberStatusBinder.notifyPair(consumer, obj, obj2);
    }
}
