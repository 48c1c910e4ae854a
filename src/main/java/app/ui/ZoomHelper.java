package app.ui;

import android.widget.ImageView;

/** The zoom of a picture view; reset shows it at its own size again. */
public final class ZoomHelper {
    public final ImageView zoomView;

    public ZoomHelper(ImageView view) {
        this.zoomView = view;
    }

    public final void reset() {
        zoomView.setScaleX(1f);
        zoomView.setScaleY(1f);
    }
}
