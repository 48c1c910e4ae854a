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
        // The client's request path is handed in once the protocol's transport is in the build.
        session = new AccountSession(this, null);
    }

    public static AccountSession getSession() {
        return session;
    }
}
