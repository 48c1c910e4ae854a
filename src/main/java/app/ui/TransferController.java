package app.ui;

/** A watch on one message's transfer; cancel stops its listener from hearing more. */
public final class TransferController {
    final long messageId;
    private Runnable onCancel;

    TransferController(long messageId, Runnable onCancel) {
        this.messageId = messageId;
        this.onCancel = onCancel;
    }

    public final void cancel() {
        if (onCancel != null) {
            onCancel.run();
            onCancel = null;
        }
    }
}
