/*
 * A process-wide TaskExecutor singleton that forwards disk I/O work, main-thread posting and
 * main-thread checks to the delegate in mTaskExecutor, which the private constructor sets to an
 * AppExecutors instance. Because that field is public, assigning another TaskExecutor to it
 * redirects all three calls for every caller at once.
 */
package app.ui;

import androidx.arch.core.executor.TaskExecutor;

import java.util.concurrent.Executor;

public class TaskExecutorImpl extends TaskExecutor{
    private TaskExecutor mDefaultExecutor;
    public TaskExecutor mTaskExecutor;

    static {
        new Utils();
        // executor that hands its tasks to the disk I/O thread
        new Executor() {
            @Override
            public final void execute(Runnable runnable) {
                TaskExecutorImpl.getInstance().mTaskExecutor.executeOnDiskIO(runnable);
            }
        };
    }

    private TaskExecutorImpl() {
        mDefaultExecutor = new AppExecutors();
        mTaskExecutor = mDefaultExecutor;
    }

    private static volatile TaskExecutorImpl sInstance = null;

    public static TaskExecutorImpl getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        // Double-checked locking: the volatile sInstance lets the fast path skip the lock, and the
        // second null check inside the lock stops two racing threads from each building an
        // instance.
        synchronized (TaskExecutorImpl.class) {
            if (sInstance == null) {
                sInstance = new TaskExecutorImpl();
            }
        }
        return sInstance;
    }

    //디스크에 쓰기 작업
    @Override
    public final void executeOnDiskIO(Runnable runnable) {
        mTaskExecutor.executeOnDiskIO(runnable);
    }
    //메인스레드에서 실행
    @Override
    public final void postToMainThread(Runnable runnable) {
        mTaskExecutor.postToMainThread(runnable);
    }

    //메인스레드 체크
    @Override
    public final boolean isMainThread() {
        return mTaskExecutor.isMainThread();
    }
}
