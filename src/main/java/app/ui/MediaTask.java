/*
 * Holds a value any thread may set and pushes each new value to listeners; background sets post
 * through one lazily created main-thread Handler shared by all instances.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An observable value. Listeners are called on the main thread with each new value.
 */
public class MediaTask<T> {
    private static Handler mainHandler;

    /**
     * Copy-on-write, so a listener may add or remove listeners while a notification loop runs
     * without breaking it.
     */
    private final CopyOnWriteArrayList<ResultCallback<T>> listeners = new CopyOnWriteArrayList<>();
    private volatile T value;

    public MediaTask(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public T get() {
        return value;
    }

    public Boolean getBoolean() {
        return (Boolean) value;
    }

    public Integer getInteger() {
        return (Integer) value;
    }

    public void setValue(final T newValue) {
        // The field is written before listeners run, so get sees the new value even while a posted
        // notification is still pending.
        value = newValue;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyListeners(newValue);
            return;
        }
        synchronized (MediaTask.class) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        }
        // Each post captures its own value, so listeners receive every value in order rather than
        // only the latest.
        mainHandler.post(() -> notifyListeners(newValue));
    }

    public final void set(T newValue) {
        setValue(newValue);
    }

    private void notifyListeners(T newValue) {
        for (ResultCallback<T> listener : listeners) {
            listener.accept(newValue);
        }
    }

    /** Adds the listener and calls it at once with the current value. */
    public void subscribe(ResultCallback<T> listener) {
        addListener(listener, true);
    }

    public void addCallback(ResultCallback<T> listener) {
        subscribe(listener);
    }

    public void addObserver(ResultCallback<T> listener) {
        subscribe(listener);
    }

    /** Adds the listener for later values only. */
    public void addListener(ResultCallback<T> listener) {
        addListener(listener, false);
    }

    public void addListener(ResultCallback<T> listener, boolean notifyNow) {
        // A listener already present is not added twice, yet with notifyNow it still gets the
        // immediate call, on the caller's thread.
        listeners.addIfAbsent(listener);
        if (notifyNow) {
            listener.accept(value);
        }
    }

    public void removeListener(ResultCallback<T> listener) {
        listeners.remove(listener);
    }
}
