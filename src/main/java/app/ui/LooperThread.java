/*
 * Starts itself when constructed; on its own thread it prepares a Looper, makes a Handler bound to
 * it, releases the latch, then loops over messages.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public final class LooperThread extends Thread {
    private volatile Handler handler = null;
    private CountDownLatch readyLatch = new CountDownLatch(1);

    public LooperThread(String name) {
        setName(name);
        start();
    }

    @Override
    public final void run() {
        Looper.prepare();
        handler = new Handler();
        readyLatch.countDown();
        Looper.loop();
    }
}
