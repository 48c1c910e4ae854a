package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.facebook.imagepipeline.request.BasePostprocessor;

/** The one postprocessor that FileImageView hands local image files to: the copy it makes keeps the image as it is. */
public final class CascadeProcessor extends BasePostprocessor {
    private static CascadeProcessor instance;

    public static CascadeProcessor getInstance() {
        if (instance == null) instance = new CascadeProcessor();
        return instance;
    }

    @Override
    public void process(Bitmap destBitmap, Bitmap sourceBitmap) {
        new Canvas(destBitmap).drawBitmap(sourceBitmap, 0, 0, null);
    }
}
