/*
 * Holds one shared Observable through which any caller can push a value to every registered
 * observer.
 */
package app.ui;

import java.util.Observable;

public final class AuthStateNotifier extends Observable {

    private static AuthStateNotifier instance = new AuthStateNotifier();

    public static AuthStateNotifier getInstance() {
        return instance;
    }

    public final void publish(Object value) {
        synchronized (this) {
            // Observable delivers nothing unless setChanged is called first.
            setChanged();
            notifyObservers(value);
        }
    }
}
