/*
 * Holds the display state of a crop frame drawn over a view. The constructor resolves a style
 * through the theme's cropImageStyle attribute and reads the highlight, guide and handle settings
 * from it. getMappedCropRect converts the image-space crop rectangle into view pixels. matrix and
 * cropRect are not set here, so they must be assigned before getMappedCropRect is called.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

final class CropOverlay {
    View view;

    boolean showThirds;
    boolean showCircle;
    int highlightColor;
    /**
     * Default only; the constructor replaces it with the value from the styled attributes.
     */
    int handleMode = HandleMode.ALWAYS;
    int guideMode = GuideMode.THIRDS;
    final Paint borderPaint = new Paint();
    final Paint gridPaint = new Paint();
    final Paint circlePaint = new Paint();
    float touchSlop;
    float scale;
    Matrix matrix;
    RectF mappedRect;
    Rect imageRect;
    // Crop frame in image coordinates; mapped through the matrix for display.
    RectF cropRect;

    boolean dirty;
    boolean animating;
    float cropRatio;

    static final class GuideMode
    {
        public final static int THIRDS = 1, CIRCLE = 2, FRAME = 3;
        protected GuideMode(){}
        private static final int[] VALUES = { THIRDS, CIRCLE, FRAME };
        /**
         * Returns a copy so callers cannot change the shared constant array.
         */
        public static int[] values() { return VALUES.clone(); }
    }

    static final class HandleMode
    {
        public final static int ALWAYS = 1, NEVER = 2;
        protected HandleMode() {}
        private static final int[] VALUES = { ALWAYS, NEVER, 3 };
        public static int[] values() { return VALUES.clone(); }
    }

    public CropOverlay(final View view)
    {
        this.view = view;
        final Context context = view.getContext();
        TypedValue root = new TypedValue();
        // resolveRefs is true, so root.resourceId holds the style that the theme attribute finally
        // points to.
        context.getTheme().resolveAttribute(ResourceRef.AttrRes.cropImageStyle, root, true);
        final TypedArray attrs = context.obtainStyledAttributes(root.resourceId, ResourceRef.Styleable.CropImageView);
        try
        {
            showThirds = attrs.getBoolean(ResourceRef.Styleable.CropImageView_showThirds, false);
            showCircle = attrs.getBoolean(ResourceRef.Styleable.CropImageView_showCircle, false);
            highlightColor = attrs.getColor(ResourceRef.Styleable.CropImageView_highlightColor, -13388315);
            // The stored integer is used as an array index: 0 gives ALWAYS, 1 gives NEVER, and a
            // value outside 0 to 2 throws ArrayIndexOutOfBoundsException.
            handleMode = HandleMode.values()[attrs.getInt(ResourceRef.Styleable.CropImageView_showHandles, 0)];
        }
        finally { attrs.recycle(); }
    }

    // Maps the crop rectangle through the matrix and rounds the result to integer bounds.
    final Rect getMappedCropRect() {
        // Copied first because mapRect rewrites its argument in place, and cropRect must stay in
        // image coordinates.
        final RectF result = new RectF(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
        matrix.mapRect(result);
        // Each edge rounds to the nearest pixel: a scale-0.5 matrix maps (11, 20, 111, 220) to
        // (5.5, 10, 55.5, 110), which becomes (6, 10, 56, 110).
        return new Rect(Math.round(result.left), Math.round(result.top), Math.round(result.right), Math.round(result.bottom));
    }
}
