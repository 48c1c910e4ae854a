/*
 * A drawee view whose constructors each install a centre-cropping hierarchy with no placeholder, a
 * bottom shadow overlay, no fade, and a solid background colour read reflectively from a theme
 * object. The setup is skipped in edit mode. setOffset moves the content by scrolling half the
 * given offset in the opposite direction.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Arrays;

public class PlaceholderView extends SimpleDraweeView {
    public PlaceholderView(Context context) {
        super(context);
        configureHierarchy();
    }

    public PlaceholderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        configureHierarchy();
    }

    public PlaceholderView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        configureHierarchy();
    }

    private void configureHierarchy() {
        try {
            // isInEditMode is true in the layout preview, where the view keeps its default
            // hierarchy.
            if (!isInEditMode()) {
                GenericDraweeHierarchyBuilder genericDraweeHierarchyBuilder = new GenericDraweeHierarchyBuilder(getResources());
                genericDraweeHierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                genericDraweeHierarchyBuilder.setPlaceholderImage((Drawable) null);
                Context context = getContext();
                Drawable[] layers = new Drawable[]{new BottomShadowDrawable(context)};
                genericDraweeHierarchyBuilder.setOverlays(Arrays.asList(layers));
                // The background colour is obtained through a reflective lookup
                try {
                    ((Class<?>) ClassTable.get(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The first reflective call's result is discarded; this second call fetches the
                // theme object that is actually read.
                Object theme;
                try {
                    theme = ((Class<?>) ClassTable.get(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The theme's textColor becomes the solid background drawn behind the image.
                int i = ((ThemeColors) ((Class<?>) ClassTable.get(4, 0, '\u7425')).getField("").get(theme)).textColor;
                genericDraweeHierarchyBuilder.setBackground(new ColorDrawable(i));
                // A fade of 0 makes images appear at once instead of fading in over the
                // background.
                genericDraweeHierarchyBuilder.setFadeDuration(0);
                setHierarchy(genericDraweeHierarchyBuilder.build());
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public void setOffset(int i) {
        // For example, an offset of 100 gives scrollY -50, which moves the content 50px down.
        setScrollY(-i / 2);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
