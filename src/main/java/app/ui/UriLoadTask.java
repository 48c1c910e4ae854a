/*
 * Runnable that stores a ServiceClient, Uri, result callback, key string and AvatarRequest, then
 * forwards all five, in that order, to ServiceClient.loadUri only when run is called, so the load
 * happens on whatever thread runs it.
 */
package app.ui;

import android.net.Uri;

final class UriLoadTask implements Runnable {
    private final AsyncHelper.ResultCallback callback;
    private final AvatarRequest request;
    private final ServiceClient client;
    private final String key;
    private final Uri uri;

    public UriLoadTask(ServiceClient serviceClient, Uri uri, AsyncHelper.ResultCallback callback, String str, AvatarRequest request) {
        this.client = serviceClient;
        this.uri = uri;
        this.callback = callback;
        this.key = str;
        this.request = request;
    }

    @Override
    public final void run() {
        ServiceClient.loadUri(this.client, this.uri, this.callback, this.key, this.request);
    }
}
