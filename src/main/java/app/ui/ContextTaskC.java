/*
 * Runnable that captures a ServiceClient and a Context and calls ServiceClient.startContext with
 * both only when run is invoked.
 */
package app.ui;

import android.content.Context;

final class ContextTaskC implements Runnable {
    private final ServiceClient client;
    private final Context context;

    public ContextTaskC(ServiceClient serviceClient, Context context) {
        this.client = serviceClient;
        this.context = context;
    }

    @Override
    public final void run() {
        ServiceClient.startContext(this.client, this.context);
    }
}
