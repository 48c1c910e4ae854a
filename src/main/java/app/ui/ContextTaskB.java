/*
 * Runnable that captures a ServiceClient and a Context and calls ServiceClient.resumeContext with
 * both only when run is invoked.
 */
package app.ui;

import android.content.Context;

final class ContextTaskB implements Runnable {
    private final ServiceClient client;
    private final Context context;

    public ContextTaskB(ServiceClient serviceClient, Context context) {
        this.client = serviceClient;
        this.context = context;
    }

    @Override
    public final void run() {
        ServiceClient.resumeContext(this.client, this.context);
    }
}
