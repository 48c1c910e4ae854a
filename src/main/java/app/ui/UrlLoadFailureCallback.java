/*
 * Rejects every request of a failed batch with the same exception, then clears the loader's
 * loading flag and has it process its queue.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

final class UrlLoadFailureCallback implements Callback3 {
    private final FileUrlLoader loader;
    private final ArrayList items;

    @Override
    public final void onResult(Object result) {
        FileUrlLoader loader = this.loader;
        ArrayList requests = this.items;
        Exception ex = (Exception) result;

        FileUrlLoader.Request request;
        // The reject call sits in the update clause of the for loop, so it runs on each request
        // right after the body takes it from the iterator.
        for (Iterator iterator = requests.iterator(); iterator.hasNext(); request.ref
                .reject(ex)) {
            request = (FileUrlLoader.Request) iterator.next();
        }

        loader.loading = false;
        loader.processQueue();
    }

    public UrlLoadFailureCallback(FileUrlLoader loader, ArrayList items) {
        super();
        this.loader = loader;
        this.items = items;
    }

}
