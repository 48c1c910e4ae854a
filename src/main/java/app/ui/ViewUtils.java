package app.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewUtils {

    /** Mixes two colours: ratio 1 gives the first, 0 the second; alpha is mixed too when withAlpha, else opaque. */
    public static int blendColors(int color1, int color2, float ratio, boolean withAlpha) {
        float inverse = 1f - ratio;
        int a = withAlpha ? (int) (Color.alpha(color1) * ratio + Color.alpha(color2) * inverse) : 255;
        return Color.argb(a, (int) (Color.red(color1) * ratio + Color.red(color2) * inverse),
                (int) (Color.green(color1) * ratio + Color.green(color2) * inverse),
                (int) (Color.blue(color1) * ratio + Color.blue(color2) * inverse));
    }

    /** Shows the view, fading it in when animate is set. */
    public static void show(View view, boolean animate) {
        if (view.getVisibility() == View.VISIBLE) {
            view.animate().cancel();
            view.setAlpha(1f);
            return;
        }
        view.setVisibility(View.VISIBLE);
        if (animate) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(200).start();
        }
    }

    /** Hides the view (GONE), fading it out first when animate is set. */
    public static void hide(View view, boolean animate) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!animate) {
            view.setVisibility(View.GONE);
            return;
        }
        view.animate().alpha(0f).setDuration(200).withEndAction(() -> {
            view.setVisibility(View.GONE);
            view.setAlpha(1f);
        }).start();
    }

    /** Hides (hide) or shows the view, animated. */
    public static void animateVisibility(View view, boolean hide) {
        if (hide) {
            hide(view, true);
        } else {
            show(view, true);
        }
    }

    /** Hides the view (INVISIBLE, so that it keeps its place), fading it out first when animate is set. */
    public static void animateHide(View view, boolean animate) {
        if (!animate) {
            view.setVisibility(View.INVISIBLE);
            return;
        }
        view.animate().alpha(0f).setDuration(200).withEndAction(() -> {
            view.setVisibility(View.INVISIBLE);
            view.setAlpha(1f);
        }).start();
    }

    /** Adds the scroll listener to the view's window while the view is attached, so a discarded view releases it. */
    public static void addScrollListenerWhileAttached(View view, ViewTreeObserver.OnScrollChangedListener listener) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View attached) {
                attached.getViewTreeObserver().addOnScrollChangedListener(listener);
            }

            @Override
            public void onViewDetachedFromWindow(View detached) {
                detached.getViewTreeObserver().removeOnScrollChangedListener(listener);
            }
        });
    }
}
