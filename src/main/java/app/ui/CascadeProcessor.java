package app.ui;

import com.facebook.imagepipeline.request.BasePostprocessor;

/** The one postprocessor that FileImageView hands local image files to; it keeps the decoded bitmap as it is. */
public final class CascadeProcessor extends BasePostprocessor {
    private static CascadeProcessor instance;

    public static CascadeProcessor getInstance() {
        if (instance == null) instance = new CascadeProcessor();
        return instance;
    }
}
