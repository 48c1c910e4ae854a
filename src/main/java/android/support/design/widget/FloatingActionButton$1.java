package android.support.design.widget;

import app.ui.TaskQueue;

/** A dispatcher thread: it takes queued items one by one and hands them to the listener. */
public final class FloatingActionButton$1<T> extends Thread {
    /** What the thread does with each item. */
    public interface ItemListener<T> {
        void onItem(T item);
    }

    private final TaskQueue<T> queue;
    private final ItemListener<T> listener;

    public FloatingActionButton$1(String name, int priority, TaskQueue<T> queue, ItemListener<T> listener) {
        super(name);
        this.queue = queue;
        this.listener = listener;
        setPriority(priority);
        setDaemon(true);
        start();
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            TaskQueue.Entry<T> entry;
            try {
                entry = queue.take();
            } catch (InterruptedException e) {
                return;
            }
            try {
                listener.onItem(entry.item);
            } finally {
                queue.done(entry.tag);
            }
        }
    }
}
