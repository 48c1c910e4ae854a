/*
 * Whichever of completion and subscription happens second triggers delivery, so the receiver gets
 * the outcome in either order. Every public entry point is synchronized on this object.
 */
package app.ui;

/** A pending request: its result or error is handed to the receiver once both are there. */
public class Callbacks2<T> {
    private boolean done;
    private T result;
    private Exception error;
    private Receiver<T> receiver;

    public synchronized void complete(T result) {
        this.result = result;
        finish();
    }

    public synchronized void fail(Exception error) {
        this.error = error;
        finish();
    }

    public synchronized void subscribe(Receiver<T> receiver) {
        this.receiver = receiver;
        if (done) {
            deliver();
        }
    }

    private void finish() {
        done = true;
        if (receiver != null) {
            deliver();
        }
    }

    private void deliver() {
        // A set error always wins over a result. Each complete or fail that comes after a receiver
        // is set delivers again.
        if (error != null) {
            receiver.onError(error);
        } else {
            receiver.onResult(result);
        }
    }

    public interface Receiver<T> {
        void onResult(T result);

        void onError(Exception error);
    }
}
