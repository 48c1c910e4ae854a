/*
 * Runnable that, when run, sends a DocumentRequest for its document to the center's download
 * manager with no sender.
 */
package app.ui;

public final class ErrorRunnable implements Runnable {
    private final TransferCenter transferCenter;
    private final DocumentReference document;

    public ErrorRunnable(TransferCenter transferCenter, DocumentReference document) {
        this.transferCenter = transferCenter;
        this.document = document;
    }

    @Override
    public final void run() {
        this.transferCenter.downloadManager.tell(new DownloadManager.DocumentRequest(this.document), null);
    }
}
