/*
 * Empty task that FileScanner posts to its handler; run does nothing.
 */
package app.ui;

final class FileScannerNoopRunnableB implements Runnable {
    private FileScanner instance;

    FileScannerNoopRunnableB(FileScanner scanner) {
        this.instance = scanner;
    }

    @Override
    public void run() {
        // Do nothing
    }
}
