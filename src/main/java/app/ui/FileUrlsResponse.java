package app.ui;

import java.util.List;

/** Response: the download addresses that the server gives for a FileUrlsRequest. */
public final class FileUrlsResponse {
    public final List<FileUrlEntry> urls;

    public FileUrlsResponse(List<FileUrlEntry> urls) {
        this.urls = urls;
    }
}
