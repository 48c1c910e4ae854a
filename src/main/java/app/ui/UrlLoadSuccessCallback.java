package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Each request is resolved with the URL of the first response entry that has the same fileId,
 * or rejected when the response has none.
 */
final class UrlLoadSuccessCallback implements Callback3 {
  private final FileUrlLoader loader;
  private final ArrayList items;

  @Override
  public final void onResult(Object data) {
    FileUrlLoader loader = this.loader;
    ArrayList items = this.items;
    FileUrlsResponse result = (FileUrlsResponse) data;
    Iterator iterator = items.iterator();

    while (iterator.hasNext()) {
      FileUrlLoader.Request request = (FileUrlLoader.Request) iterator.next();
      Iterator entries = result.urls.iterator();

      // continue skips non-matching entries. break ends the search after a match or at the end of
      // the entries. A request with no matching entry is rejected.
      while (true) {
        if (entries.hasNext()) {
          FileUrlEntry entry = (FileUrlEntry) entries.next();
          if (request.fileId != entry.fileId) {
            continue;
          }

          Logger.debug("FileUrlLoader", "resp: " + request.fileId);
          String url = entry.url;
          request.ref
                  .resolve(url);
        } else {
          request.ref.reject(new IllegalStateException("no url for file " + request.fileId));
        }

        break;
      }
    }

    // Cleared before processQueue, so the next queued batch can be sent.
    loader.loading = false;
    loader.processQueue();
  }

  public UrlLoadSuccessCallback(FileUrlLoader loader, ArrayList items) {
    super();
    this.loader = loader;
    this.items = items;
  }

}
