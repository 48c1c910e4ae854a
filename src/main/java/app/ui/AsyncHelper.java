/*
 * Settlement runs under the promise's lock: settle records the outcome once, copies and clears the
 * pending callbacks, then delivers them outside the lock, so a callback can add more callbacks
 * without blocking. onSuccess and onFailure either queue a callback or, if the promise has already
 * settled with the matching outcome, deliver it at once. deliver calls directly when on the main
 * thread, or posts through a main-looper Handler made on first need. cancel only sets a flag that
 * is checked at delivery time.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * A promise: it holds one result or one error, produced once by its {@link Listener}. Callbacks
 * added before or after it settles are called once, on the main thread.
 */
public class AsyncHelper<T> {

    /** Receiver of a promise's outcome. */
    public interface ResultCallback<T> {
        void onSuccess(T result);

        void onError(Exception e);
    }

    /**
     * Shared by all promises; created on the first delivery from a thread other than the main one,
     * under the class lock.
     */
    private static Handler mainHandler;

    private final ArrayList<Callback3<T>> successCallbacks = new ArrayList<>();
    private final ArrayList<Callback3<Exception>> errorCallbacks = new ArrayList<>();
    private boolean settled;
    private boolean cancelled;
    private T result;
    private Exception error;

    /** A null producer gives a promise already resolved with null. */
    public AsyncHelper(Listener<T> producer) {
        ResponseContext<T> resolver = new ResponseContext<>(this);
        if (producer == null) {
            resolver.resolve(null);
            return;
        }
        // A producer that throws is turned into a rejection; any resolve or reject after the first
        // is ignored by settle.
        try {
            producer.execute(resolver);
        } catch (Exception e) {
            resolver.reject(e);
        }
    }

    /** A promise already resolved with the value. */
    public AsyncHelper(T value) {
        settle(value, null);
    }

    final void settle(T value, Exception failure) {
        ArrayList<Callback3<T>> successes;
        ArrayList<Callback3<Exception>> errors;
        synchronized (this) {
            // Later settle calls return here, so the first outcome wins.
            if (settled) {
                return;
            }
            settled = true;
            result = value;
            error = failure;
            successes = new ArrayList<>(successCallbacks);
            errors = new ArrayList<>(errorCallbacks);
            successCallbacks.clear();
            errorCallbacks.clear();
        }
        // A null failure decides success, whatever the value is.
        if (failure == null) {
            for (Callback3<T> callback : successes) deliver(callback, value);
        } else {
            for (Callback3<Exception> callback : errors) deliver(callback, failure);
        }
    }

    private <V> void deliver(final Callback3<V> callback, final V value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!cancelled) callback.onResult(value);
            return;
        }
        synchronized (AsyncHelper.class) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(() -> {
            // Checked when the posted task runs, so a cancel after posting but before then still
            // drops the callback.
            if (!cancelled) callback.onResult(value);
        });
    }

    public final AsyncHelper<T> onSuccess(Callback3<T> callback) {
        boolean now;
        synchronized (this) {
            now = settled && error == null;
            // Checking and adding under one lock means a callback is either queued for settle or
            // delivered here, never both.
            if (!settled) successCallbacks.add(callback);
        }
        if (now) deliver(callback, result);
        return this;
    }

    public final AsyncHelper<T> onFailure(Callback3<Exception> callback) {
        boolean now;
        synchronized (this) {
            now = settled && error != null;
            if (!settled) errorCallbacks.add(callback);
        }
        if (now) deliver(callback, error);
        return this;
    }

    public final AsyncHelper<T> onError(Callback3<Exception> callback) {
        return onFailure(callback);
    }

    public final AsyncHelper<T> subscribe(final ResultCallback<T> callback) {
        return onSuccess(callback::onSuccess).onFailure(callback::onError);
    }

    /** Callbacks not yet called are dropped; the result itself is kept. */
    public void cancel() {
        cancelled = true;
    }

    public final boolean isDone() {
        return settled;
    }
}
