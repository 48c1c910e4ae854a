package app.ui;

import android.content.Context;

/**
 * A client of a background service: it is given the app's context, then started, resumed and
 * stopped with it, and hands out the session (actor) that talks to the service.
 */
public final class ServiceClient {
    /** The mode that every client works in. */
    static volatile int mode;

    Context context;
    boolean started;
    boolean resumed;
    Session session;

    static Session getSession(ServiceClient client) {
        return client.session;
    }

    static void initContext(ServiceClient client, Context context) {
        client.context = context.getApplicationContext();
    }

    static void startContext(ServiceClient client, Context context) {
        initContext(client, context);
        client.started = true;
    }

    static void resumeContext(ServiceClient client, Context context) {
        initContext(client, context);
        client.resumed = true;
    }

    static void stopContext(ServiceClient client, Context context) {
        client.started = false;
        client.resumed = false;
    }

    static void setMode(int value) {
        mode = value;
    }
}
