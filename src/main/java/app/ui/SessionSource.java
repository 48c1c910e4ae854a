/*
 * Factory whose create passes the owning InputBarFragment to its static createRecorder and returns
 * the resulting Session.
 */
package app.ui;

final class SessionSource implements ComponentFactory {
    private final InputBarFragment owner;

    public SessionSource(InputBarFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Session create() {
        return InputBarFragment.createRecorder(owner);
    }
}
