/*
 * Lazily creates and caches one image description per instance; subclasses supply the image, a
 * placeholder bitmap and a bitmap at a requested dimension.
 */
package app.ui;

import android.graphics.Bitmap;

public abstract class ThumbnailProvider {
    private ImageDecodeResult.ImageInfo cachedImage;

    public final ImageDecodeResult.ImageInfo getImage() {
        // A null result is not cached, so createImage is called again next time.
        if (cachedImage == null) {
            cachedImage = createImage();
        }
        return cachedImage;
    }

    protected abstract ImageDecodeResult.ImageInfo createImage();

    public abstract Bitmap createPlaceholder();

    public abstract Bitmap createBitmap(int dimension) throws BitmapDecodeException;
}
