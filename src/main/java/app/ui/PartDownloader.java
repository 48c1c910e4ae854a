package app.ui;

import java.io.File;

/**
 * Loads one file in numbered parts into a temp container: it asks the urls actor for the address,
 * then keeps at most two part requests running; a part that fails with a server error is asked again
 * (three tries), any other failure fails the whole load. Progress goes to the download manager at
 * most once a second, and the whole container when every part is in.
 */
final class PartDownloader extends BaseSession {
    static final int PART_SIZE = 64 * 1024;
    static final int MAX_REQUESTS = 2;
    static final int MAX_ATTEMPTS = 3;

    private final TransferCenter center;
    private final Preference manager;
    final DocumentReference file;
    final int partSize = PART_SIZE;
    final FileContainer output;
    String url;
    int partCount;
    int nextPart;
    int downloadedParts;
    int activeRequests;
    boolean progressDisabled;
    float progress;
    long lastProgressTime;
    Scheduled pendingProgress;

    /** Asks for one part: its index, its byte count, and the try it is. */
    final class PartRequest {
        final int index;
        final int length;
        final int attempt;

        PartRequest(int index, int length, int attempt) {
            this.index = index;
            this.length = length;
            this.attempt = attempt;
        }
    }

    /** A report sent to this actor later; cancel drops it if it has not run. */
    final class Scheduled {
        private final Runnable delivery;

        Scheduled(Runnable delivery) {
            this.delivery = delivery;
        }

        void cancel() {
            self().cancelDelayed(delivery);
        }
    }

    PartDownloader(TransferCenter center, Preference manager, DocumentReference file) {
        super(center.actorContext);
        this.center = center;
        this.manager = manager;
        this.file = file;
        File folder = new File(AppContextHolder.appContext.getCacheDir(), "downloads");
        folder.mkdirs();
        int count = Math.max(1, (file.size + PART_SIZE - 1) / PART_SIZE);
        this.output = new FileContainer(new File(folder, DownloadManager.fileId(file) + ".part"), PART_SIZE, count);
    }

    @Override
    public void onStart() {
        final long id = DownloadManager.fileId(file);
        new AsyncHelper<String>((Listener<String>) resolver ->
                center.urlProvider.dispatcher.send(new UrlsProvider.UrlRequest(id, resolver), self()))
                .onSuccess(new DownloadTitleCallback(this))
                .onFailure(new DownloadStopCallback(this));
    }

    @Override
    public void handleEvent(Object event) {
        if (event instanceof PartRequest) {
            PartRequest request = (PartRequest) event;
            if (request.attempt >= MAX_ATTEMPTS) {
                fail();
                return;
            }
            HttpFileClient.getInstance().getRange(url, request.index * partSize, request.length)
                    .onSuccess(new DownloadProgressCallback(this, request.length, request.index))
                    .onFailure(new DownloadRetryCallback(this, request.index, request.attempt, request.length));
        }
    }

    /** Starts part requests up to the limit; once every part is in, hands the container on. */
    void requestNextParts() {
        if (progressDisabled) {
            return;
        }
        if (downloadedParts == partCount) {
            progressDisabled = true;
            manager.send(new DownloadManager.Done(DownloadManager.fileId(file), output), null);
            return;
        }
        while (activeRequests < MAX_REQUESTS && nextPart < partCount) {
            int index = nextPart++;
            int length = Math.min(partSize, file.size - index * partSize);
            activeRequests++;
            self().send(new PartRequest(index, length, 0), null);
        }
    }

    void reportProgress() {
        if (!progressDisabled) {
            manager.send(new DownloadManager.Progress(DownloadManager.fileId(file), progress), null);
        }
    }

    Scheduled schedule(Runnable task, long delayMs) {
        return new Scheduled(self().sendDelayed(task, delayMs));
    }

    void fail() {
        if (progressDisabled) {
            return;
        }
        progressDisabled = true;
        if (pendingProgress != null) {
            pendingProgress.cancel();
        }
        manager.send(new DownloadManager.Failed(DownloadManager.fileId(file)), null);
    }
}
