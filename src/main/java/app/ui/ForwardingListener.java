/*
 * A Listener that hands each received Ref, together with its owning Dispatcher, to
 * Dispatcher.access$1300.
 */
package app.ui;

final class ForwardingListener implements Listener {
    private final Dispatcher owner;

    public ForwardingListener(Dispatcher dispatcher) {
        this.owner = dispatcher;
    }

    @Override
    public final void onMessage(Ref ref) {
        Dispatcher.access$1300(this.owner, ref);
    }
}
