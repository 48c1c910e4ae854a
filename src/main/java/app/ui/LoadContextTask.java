/*
 * Runnable holding a ServiceClient and a Context until run, which then passes both to
 * ServiceClient.initContext.
 */
package app.ui;

import android.content.Context;

final class LoadContextTask implements Runnable {
    private final ServiceClient client;
    private final Context context;

    public LoadContextTask(ServiceClient serviceClient, Context context) {
        this.client = serviceClient;
        this.context = context;
    }

    @Override
    public final void run() {
        ServiceClient.initContext(this.client, this.context);
    }
}
