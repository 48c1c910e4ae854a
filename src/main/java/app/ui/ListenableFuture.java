/*
 * A Future that also takes listeners called through a no-argument onComplete.
 */
package app.ui;

import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {

    interface Listener<V> {
        void onComplete();
    }

    void addListener(Listener<V> listener);
}
