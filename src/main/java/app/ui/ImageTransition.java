package app.ui;

import android.animation.Animator;
import android.os.Build;
import android.view.View;

/**
 * Image animation logics
 * The animation logic is encapsulated within these static methods
 */
public final class ImageTransition {

  public static int ANIMATION_DELAY = 60;

  public static void animateImageFitCentered(
      final View subject,
      float imageWidthPx, float imageHeightPx,
      final int imageXPos, final int imageYPos,
      final int imageWidthPx2, final int imageHeightPx2,
      final Animator.AnimatorListener l) {
    subject.clearAnimation();

    float maxDisplayWidth = DisplayMetricsHelper.getScreenWidth();
    float maxDisplayHeight = DisplayMetricsHelper.getScreenHeight();
    if (Build.VERSION.SDK_INT >= 21) {
      maxDisplayHeight += DisplayMetricsHelper.getNavigationBarHeight();
    }

    if (imageHeightPx > maxDisplayHeight || imageWidthPx > maxDisplayWidth) {
      // if the image goes outside the screen, scale it down to make it fit in

      final float fitToScreenScaleW = imageWidthPx / maxDisplayWidth;
      final float fitToScreenScaleH = imageHeightPx / maxDisplayHeight;

      if (fitToScreenScaleW < fitToScreenScaleH) {
        imageWidthPx *= (maxDisplayHeight / imageHeightPx);
        imageHeightPx = maxDisplayHeight;
      } else {
        imageHeightPx *= (maxDisplayWidth / imageWidthPx);
        imageWidthPx = maxDisplayWidth;
      }
    }

    final float imageScaleX = imageWidthPx2 / imageWidthPx;
    final float imageScaleY = imageHeightPx2 / imageHeightPx;
    final float translateX = imageXPos + imageWidthPx * (imageScaleX - 1.0f) / 2.0f;
    final float translateY = imageYPos + imageHeightPx * (imageScaleY - 1.0f) / 2.0f;

    subject.animate()
        .setInterpolator(new SmoothInterpolator())
        .setDuration(0)
        .setStartDelay(0)
        .alpha(1.0f)
        .x(translateX)
        .y(translateY)
        .scaleX(imageScaleX)
        .scaleY(imageScaleY)
        .setListener(null)
        .start();

    // there are a few steps happening here:
    // 1st, if we scale the image to the required height, will it fit inside the width?
    // 2nd, if we scale the image to the required width, will it fit inside the height?
    // 3rd, we need to keep the aspect ratio, and we can do that if we keep the dimension
    //      proportions between width and height
    float finalTranslateX;
    float finalTranslateY;
    float finalScale;

    if (imageWidthPx / maxDisplayWidth > imageHeightPx / maxDisplayHeight) {
      // translate to 0,y
      finalScale = (maxDisplayWidth / imageWidthPx);
      finalTranslateX = (imageWidthPx * (finalScale - 1)) / 2.0f;
      finalTranslateY = (maxDisplayHeight / 2.0f) - (imageHeightPx / 2.0f);
    } else {
      finalScale = (maxDisplayHeight / imageHeightPx);
      finalTranslateX = (maxDisplayWidth / 2.0f) - (imageWidthPx / 2.0f);
      finalTranslateY = (imageHeightPx * (finalScale - 1)) / 2.0f;
    }

    subject.post(new Runnable() {
      @Override
      public void run() {
        // animate the centering of the final image

        subject.animate()
            .setInterpolator(new SmoothInterpolator())
            .setStartDelay(ANIMATION_DELAY)
            .setDuration(300)
            .setInterpolator(new SmoothInterpolator())
            .x(finalTranslateX)
            .y(finalTranslateY)
            .scaleX(finalScale)
            .scaleY(finalScale)
            .setListener(l)
            .start();
      }
    });
  }

  public static void animateImageFitOffset(
      final View subject,
      float imageWidthPx, float imageHeightPx,
      final int imageXPos, final int imageYPos,
      final int imageWidthPx2, final int imageHeightPx2,
      final Animator.AnimatorListener l) {
    subject.clearAnimation();

    float maxDisplayWidth = DisplayMetricsHelper.getScreenWidth();
    float maxDisplayHeight = DisplayMetricsHelper.getScreenHeight();
    if (Build.VERSION.SDK_INT >= 19) {
      maxDisplayHeight += DisplayMetricsHelper.getNavigationBarHeight();
    }

    if (imageHeightPx > maxDisplayHeight || imageWidthPx > maxDisplayWidth) {
      // if the image goes outside the screen, scale it down to make it fit in

      final float fitToScreenScaleW = imageWidthPx / maxDisplayWidth;
      final float fitToScreenScaleH = imageHeightPx / maxDisplayHeight;

      if (fitToScreenScaleW < fitToScreenScaleH) {
        imageWidthPx *= (maxDisplayHeight / imageHeightPx);
        imageHeightPx = maxDisplayHeight;
      } else {
        imageHeightPx *= (maxDisplayWidth / imageWidthPx);
        imageWidthPx = maxDisplayWidth;
      }
    }

    final float imageScaleX = imageWidthPx2 / imageWidthPx;
    final float imageScaleY = imageHeightPx2 / imageHeightPx;

    final float imageScaleXF;
    final float imageScaleYF;
    final float translateXFinal;
    final float translateYFinal;

    // there are a few steps happening here:
    // 1st, if we scale the image to the required height, will it fit inside the width?
    // 2nd, if we scale the image to the required width, will it fit inside the height?
    // 3rd, we need to keep the aspect ratio, and we can do that if we keep the dimension
    //      proportions between width and height
    if (imageWidthPx / maxDisplayWidth > imageHeightPx / maxDisplayHeight) {
      // translate to 0,y
      imageScaleYF = maxDisplayWidth / imageWidthPx;
      imageScaleXF = imageScaleYF;

      translateXFinal = (imageWidthPx * (imageScaleXF - 1)) / 2.0f;
      translateYFinal = (maxDisplayHeight / 2.0f) - (imageHeightPx / 2.0f);
    } else {
      imageScaleXF = maxDisplayHeight / imageHeightPx;
      imageScaleYF = imageScaleXF;

      translateXFinal = (maxDisplayWidth / 2.0f) - (imageWidthPx / 2.0f);
      translateYFinal = (imageHeightPx * (imageScaleYF - 1)) / 2.0f;
    }

    subject.animate()
        .setInterpolator(new SmoothInterpolator())
        .setStartDelay(0)
        .setDuration(0)
        .setInterpolator(new SmoothInterpolator())
        .x(translateXFinal)
        .y(translateYFinal)
        .scaleX(imageScaleXF)
        .scaleY(imageScaleYF)
        .setListener(null)
        .start();

    final float scaledWidthPx = imageWidthPx;
    final float scaledHeightPx = imageHeightPx;

    subject.post(new Runnable() {
      @Override
      public void run() {

        float translateX = imageXPos + scaledWidthPx * (imageScaleX - 1.0f) / 2.0f;
        float translateY = imageYPos + scaledHeightPx * (imageScaleY - 1.0f) / 2.0f;

        // animate!
        subject.animate()
            .setStartDelay(ANIMATION_DELAY)
            .setInterpolator(new SmoothInterpolator())
            .setDuration(300)
            .x(translateX)
            .y(translateY)
            .scaleX(imageScaleX)
            .scaleY(imageScaleY)
            .setListener(l)
            .start();
      }
    });
  }

  public static void fadeIn(View v) {
    v.animate()
        .setDuration(300)
        .setInterpolator(new SmoothInterpolator())
        .alpha(1)
        .setListener(null)
        .start();
  }

  public static void fadeOut(View v) {
    v.animate()
        .setDuration(300)
        .setInterpolator(new SmoothInterpolator())
        .alpha(0)
        .setListener(null)
        .start();
  }
}
