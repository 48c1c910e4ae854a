package app.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * A loader's answer for one page request. The answer may come on any thread; the target gets it on
 * the main thread. An error ends the request, unless the source has been reloaded since.
 */
public final class PageResult<T> {
    public interface Target<T> {
        void onPage(ItemsPage<T> page);
    }

    private final DataSource<T> source;
    private final int generation;
    private final Target<T> target;

    public PageResult(DataSource<T> source, int generation, Target<T> target) {
        this.source = source;
        this.generation = generation;
        this.target = target;
    }

    public final void onResult(final ItemsPage<T> page) {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                target.onPage(page);
            }
        });
    }

    public final void onError(Exception e) {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                if (source.generation == generation) {
                    source.loadingAfter = false;
                    source.loadingBefore = false;
                    source.setState(DataSource.State.READY);
                }
            }
        });
    }

    private static void onMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
