/*
 * Picks a power-of-two sample size from an image's dimensions and uses it to decode a bitmap from
 * a ThumbnailProvider.
 */
package app.ui;

import android.graphics.Bitmap;

public final class BitmapRequest {

    public String path;

    public static Bitmap loadBitmap(ThumbnailProvider task) throws BitmapDecodeException {
        ImageDecodeResult.ImageInfo metadata = task.getImage();
        int sampling = computeSampleSize(metadata);
        return task.createBitmap(sampling);
    }

    /**
     * Halves both sides and doubles the sample until the area is at most 1,440,000 pixels;
     * 4000x3000 gives 2, then 4 at 1000x750, so 4 is returned.
     */
    public static int computeSampleSize(ImageDecodeResult.ImageInfo metadata) {
        int sampling = 1;
        int width = metadata.width;
        int height = metadata.height;
        while (width * height > 1440000) {
            sampling <<= 1;
            width /= 2;
            height /= 2;
        }
        return sampling;
    }

    public BitmapRequest(String path) {
        this.path = path;
    }

    protected BitmapRequest() {
    }
}
