/*
 * Empty task that FileScanner posts to its handler; run does nothing.
 */
package app.ui;

final class FileScannerNoopRunnableA implements Runnable {
    private FileScanner instance;

    FileScannerNoopRunnableA(FileScanner scanner) {
        this.instance = scanner;
    }

    @Override
    public void run() {
        // Do nothing
    }
}
