package app.ui;

/** Where downloaded and temporary files are kept. */
public interface FileStore {
    Container createTempFile();

    Container storeFile(Container container, long mid, String fileName);

    Container openFile(String fileName);

    boolean deleteFile(String path);
}
