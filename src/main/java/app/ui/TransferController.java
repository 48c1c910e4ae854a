package app.ui;

/** A watch on one file's transfer; cancel stops the listener from hearing more. */
public final class TransferController {
    final long fileId;
    ProgressListener listener;

    TransferController(long fileId, ProgressListener listener) {
        this.fileId = fileId;
        this.listener = listener;
    }

    public final void cancel() {
        listener = null;
    }
}
