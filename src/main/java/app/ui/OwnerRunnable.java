/*
 * When run, calls KeyboardPanel.access$1400 with the panel it was constructed with.
 */
package app.ui;

final class OwnerRunnable implements Runnable {
    private final KeyboardPanel owner;

    public OwnerRunnable(KeyboardPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        KeyboardPanel.access$1400(owner);
    }
}
