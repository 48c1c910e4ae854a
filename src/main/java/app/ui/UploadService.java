package app.ui;

import android.net.Uri;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Uploads a file shared into the app for a chat: the file (a path or a file: uri) joins the session's upload
 * queue under a new task id, the way a chat's own files do.
 */
public final class UploadService {
    private static final AtomicLong LAST_TASK_ID = new AtomicLong();

    private final AccountSession session;

    private static long nextTaskId() {
        while (true) {
            long prev = LAST_TASK_ID.get();
            long next = Math.max(System.currentTimeMillis(), prev + 1);
            if (LAST_TASK_ID.compareAndSet(prev, next)) {
                return next;
            }
        }
    }

    public UploadService(AccountSession session) {
        this.session = session;
    }

    void upload(Uri uri, String name, AvatarRequest target, UploadListener listener) {
        String scheme = uri.getScheme();
        if (scheme != null && !scheme.equals("file")) {
            listener.onError(new IllegalArgumentException("only files can be uploaded: " + uri));
            return;
        }
        long taskId = nextTaskId();
        session.client.transfers.uploadManager.send(new UploadTaskManager.TaskAddEvent(taskId, uri.getPath(), name), null);
        listener.onQueued(taskId);
    }
}
