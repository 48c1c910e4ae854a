package app.ui;

import android.app.Application;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

/** Creates the application context holder, the image pipeline and the one {@link AccountSession} at start. */
public class MessengerApplication extends Application {
    private static AccountSession session;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
        Utils.appContext = this;
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        session = new AccountSession(this, connect(System.getProperty("server.endpoint", getString(R.string.server_endpoint))));
        // A signed-in account imports its phone book: the contacts module starts its sync tasks.
        if (session.isLoggedIn()) {
            session.client.transfers.actorContext.contactsModule();
        }
    }

    public static AccountSession getSession() {
        return session;
    }

    /** The client's request path to the server at the endpoint (scheme://host[:port]), with the builder's defaults. */
    static RequestChannel connect(String endpoint) {
        ServiceBuilder builder = new ServiceBuilder().addServer(endpoint);
        ServerPool pool = new ServerPool(builder.servers.toArray(new Server[0]), builder.routes.toArray(new Route[0]));
        return new RequestChannel(pool, null, null, builder.timeoutMillis, builder.retryCount, builder.queueSize);
    }
}
