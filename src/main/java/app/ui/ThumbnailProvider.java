package app.ui;

import android.graphics.Bitmap;

public abstract class ThumbnailProvider {
    private Country.ImageInfo cachedImage;

    public final Country.ImageInfo getImage() {
        if (cachedImage == null) {
            cachedImage = createImage();
        }
        return cachedImage;
    }

    protected abstract Country.ImageInfo createImage();

    public abstract Bitmap createPlaceholder();

    public abstract Bitmap createBitmap(int dimension);
}
