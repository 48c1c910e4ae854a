/*
 * Runnable that captures a ServiceClient and a Context and calls ServiceClient.stopContext with
 * both only when run is invoked.
 */
package app.ui;

import android.content.Context;

final class ContextTaskD implements Runnable {
    private final ServiceClient client;
    private final Context context;

    public ContextTaskD(ServiceClient serviceClient, Context context) {
        this.client = serviceClient;
        this.context = context;
    }

    @Override
    public final void run() {
        ServiceClient.stopContext(this.client, this.context);
    }
}
