package app.ui;

import app.Transport;

import java.util.ArrayList;

/**
 * Asks the server for the download addresses of files. One request is out at a time; the files
 * asked for meanwhile wait in the queue and go together in the next one.
 */
final class FileUrlLoader {

    /** One file's address asked for; ref settles with it. */
    static final class Request {
        final long fileId;
        final long accessHash;
        final ResponseContext<String> ref;

        Request(long fileId, long accessHash, ResponseContext<String> ref) {
            this.fileId = fileId;
            this.accessHash = accessHash;
            this.ref = ref;
        }
    }

    final ArrayList<Request> queue = new ArrayList<>();
    boolean loading;
    private final Transport api;

    FileUrlLoader(Transport api) {
        this.api = api;
    }

    /** The download address of the file. */
    AsyncHelper<String> load(long fileId, long accessHash) {
        return new AsyncHelper<>(new UrlLoadFetchListener(this, fileId, accessHash));
    }

    void processQueue() {
        if (loading || queue.isEmpty()) {
            return;
        }
        final ArrayList<Request> batch = new ArrayList<>(queue);
        queue.clear();
        loading = true;
        long[] fileIds = new long[batch.size()];
        long[] accessHashes = new long[batch.size()];
        for (int i = 0; i < fileIds.length; i++) {
            fileIds[i] = batch.get(i).fileId;
            accessHashes[i] = batch.get(i).accessHash;
        }
        final FileUrlsRequest request = new FileUrlsRequest(fileIds, accessHashes);
        new AsyncHelper<Object>((Listener<Object>) resolver -> api.send(request, new Transport.Callback() {
            @Override
            public void onResult(Object response) {
                resolver.resolve(response);
            }

            @Override
            public void onError(Exception error) {
                resolver.reject(error);
            }
        })).onSuccess(new UrlLoadSuccessCallback(this, batch)).onFailure(new UrlLoadFailureCallback(this, batch));
    }
}
