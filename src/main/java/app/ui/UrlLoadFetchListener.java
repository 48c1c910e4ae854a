/*
 * Queues a FileUrlLoader.Request for the start and end range together with the response context it
 * receives, then has the loader process its queue.
 */
package app.ui;

final class UrlLoadFetchListener implements Listener<String> {
    private final FileUrlLoader loader;
    private final long start;
    private final long end;

    @Override
    public final void execute(ResponseContext<String> value) {
        FileUrlLoader loader = this.loader;
        long first = start;
        long last = end;
        loader.queue.add(new FileUrlLoader.Request(first, last, value));
        loader.processQueue();
    }

    public UrlLoadFetchListener(FileUrlLoader loader, long start, long end) {
        super();
        this.loader = loader;
        this.start = start;
        this.end = end;
    }

}
