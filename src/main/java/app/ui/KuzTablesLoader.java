/*
 * Loads shared tables on a background task and lets callers block until loading ends. Each
 * constructor submits a task to Executor2 that waits 100 ms, loads Tables from the kuz_tables.bin
 * bytes or, when those are null, through the no-argument Tables.load, and then sets the static
 * loaded flag under lock and wakes waiters. reset returns once loaded is set.
 */
package app.ui;

public class KuzTablesLoader extends AbstractHashProvider {
    private static volatile boolean loaded = false;
    private static final Object lock = new Object();

    public KuzTablesLoader() {
        Executor2.submit(new Runnable() {
            @Override
            public final void run() {

                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }

                byte[] toBytes = CodecFacade.toBytes("kuz_tables.bin");
                if (toBytes != null) {
                    Tables.load(toBytes);
                } else {
                    Tables.load();
                }

                synchronized (lock) {
                    loaded = true;
                    lock.notifyAll();
                }
            }
        });
    }

    @Override
    public final void reset() {
        // The volatile read skips the lock once loading has finished.
        if (loaded) {
            return;
        }

        synchronized(lock) {
            // The loop re-checks the flag after every wakeup.
            while(!loaded) {
                try {
                    lock.wait();
                } catch(InterruptedException e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
