/*
 * Runnable that captures an OpenCallback and a Container, so that calling run at a later point
 * hands that same container to the callback's container-ready handler.
 */
package app.ui;

final class DeferredMenuRunnable implements Runnable {
    private final OpenCallback callback;
    private final Container container;

    public DeferredMenuRunnable(OpenCallback openCallback, Container container) {
        this.callback = openCallback;
        this.container = container;
    }

    @Override
    public final void run() {
        OpenCallback.onContainerReady(this.callback, this.container);
    }
}
