package app.ui;

/** What the decoders learn of an image before decoding it. */
public final class ImageDecodeResult {

    /** An image's size, its EXIF orientation and its format code (from its MIME type). */
    public static final class ImageInfo {
        public final int width;
        public final int height;
        public final int orientation;
        public final int format;

        public ImageInfo(int width, int height, int orientation, int format) {
            this.width = width;
            this.height = height;
            this.orientation = orientation;
            this.format = format;
        }
    }
}
