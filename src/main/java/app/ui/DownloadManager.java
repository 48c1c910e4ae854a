/*
 * Keeps one entry per file id for each download in progress and routes requests and loader events
 * through it. A start request first checks the download cache for a local file, then joins a
 * running download, or creates one when allowed by registering a new PartDownloader. That loader
 * reports back with Progress, Done or Failed events, which update or remove the entry in the
 * shared map and are passed on to every listener attached to it.
 */
package app.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The download actor. A file that the download cache knows is reported downloaded (onError with its
 * container); a file that is loading gets the listener added; any other starts loading when the
 * request asks for it, else it is reported not loaded (onFinished). Each file is loaded by a
 * PartDownloader, whose progress, completion and failure all listeners hear.
 */
public final class DownloadManager extends BaseSession {
    private final TransferCenter center;
    /**
     * Keyed by file id. An entry exists only while that file is loading, and Done or Failed
     * removes it.
     */
    private final HashMap<Long, Download> downloads = new HashMap<>();

    /** Loads the document with no listener. */
    public static final class DocumentRequest {
        final DocumentReference document;

        public DocumentRequest(DocumentReference document) {
            this.document = document;
        }
    }

    static final class Progress {
        final long fileId;
        final float progress;

        Progress(long fileId, float progress) {
            this.fileId = fileId;
            this.progress = progress;
        }
    }

    static final class Done {
        final long fileId;
        final FileContainer result;

        Done(long fileId, FileContainer result) {
            this.fileId = fileId;
            this.result = result;
        }
    }

    static final class Failed {
        final long fileId;

        Failed(long fileId) {
            this.fileId = fileId;
        }
    }

    private static final class Download {
        final ArrayList<OperationListener> listeners = new ArrayList<>();
        Preference loader;
        /**
         * The last reported progress, replayed to a listener that joins a running download, so it
         * does not start from nothing.
         */
        float progress;
    }

    DownloadManager(TransferCenter center) {
        super(center.actorContext);
        this.center = center;
    }

    /**
     * The source must be a MessageSource2, or the cast throws ClassCastException. Its id is the
     * key for both the map and the download cache.
     */
    static long fileId(DocumentReference document) {
        return ((MessageSource2) document.source).id;
    }

    @Override
    public void handleEvent(Object event) {
        if (event instanceof OperationRequests.StartRequest) {
            OperationRequests.StartRequest request = (OperationRequests.StartRequest) event;
            start(request.file, request.create, request.listener);
        } else if (event instanceof DocumentRequest) {
            start(((DocumentRequest) event).document, true, null);
        } else if (event instanceof OperationRequests.ObserveRequest) {
            OperationRequests.ObserveRequest request = (OperationRequests.ObserveRequest) event;
            // Only detaches the listener. The download keeps running even when no listeners are
            // left.
            Download download = downloads.get(request.id);
            if (download != null) {
                download.listeners.remove(request.listener);
            }
        } else if (event instanceof Progress) {
            Download download = downloads.get(((Progress) event).fileId);
            if (download != null) {
                download.progress = ((Progress) event).progress;
                for (OperationListener listener : download.listeners) {
                    listener.onProgress(download.progress);
                }
            }
        } else if (event instanceof Done) {
            Done done = (Done) event;
            // The entry is removed and a record is cached even when no entry was found. The record
            // uses owner id 0 and the container's path, so a later start for this id is answered
            // from the cache.
            Download download = downloads.remove(done.fileId);
            center.downloadCache.put(new DownloadRecord(0, done.fileId, done.result.getName()));
            if (download != null) {
                for (OperationListener listener : download.listeners) {
                    listener.onError(done.result);
                }
            }
        } else if (event instanceof Failed) {
            // No record is cached, so a later start with create set begins a new download.
            Download download = downloads.remove(((Failed) event).fileId);
            if (download != null) {
                for (OperationListener listener : download.listeners) {
                    listener.onFinished();
                }
            }
        }
    }

    private void start(DocumentReference document, boolean create, OperationListener listener) {
        long id = fileId(document);
        DownloadRecord record = center.downloadCache.get(id);
        // A cache record counts only while its file still exists. A record whose file was deleted
        // falls through and the file is loaded again.
        if (record != null && new File(record.fileName).exists()) {
            if (listener != null) {
                listener.onError(FileContainer.of(new File(record.fileName)));
            }
            return;
        }
        Download download = downloads.get(id);
        if (download == null) {
            // With create false, a file that is neither cached nor loading is reported through
            // onFinished and nothing starts.
            if (!create) {
                if (listener != null) {
                    listener.onFinished();
                }
                return;
            }
            download = new Download();
            downloads.put(id, download);
            // Each download registers its own component under a name made unique by IdGenerator,
            // and the loader is given self() so its events return here.
            final PartDownloader loader = new PartDownloader(center, self(), document);
            download.loader = ComponentRegistry.getInstance().register(
                    new ResourceRef.AttrRes("heavy", () -> loader, null), "alo/download/file_" + IdGenerator.nextId());
        }
        // The listener is attached whether the download is new or already running, and it hears
        // the current progress at once, which is 0 for a new one.
        if (listener != null) {
            download.listeners.add(listener);
            listener.onProgress(download.progress);
        }
    }
}
