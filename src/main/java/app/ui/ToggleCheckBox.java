/*
 * Draws a check box as a filled, outlined circle whose colors and size follow a 0 to 1 progress
 * value, with a check icon on top only while checked. setPressed restarts an ObjectAnimator on a
 * float property of this view. setAnimationProgress stores progress and invalidates. onDraw blends
 * the stroke and fill colors between endpoints chosen from the checked and pressed flags.
 * onSizeChanged sets the circle geometry that onDraw relies on.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * A round check box that animates between its unchecked and checked colors.
 */
public class ToggleCheckBox extends CheckBox {
    private Drawable checkIcon;

    private int centerX;
    private int centerY;
    private int radius;
    private int innerRadius;
    /**
     * In dp; onDraw converts it to pixels on every frame.
     */
    private int iconPadding = 18;
    private boolean pressed;
    /**
     * Expected to stay within 0 to 1, because onDraw skips the color update for any value outside
     * that range.
     */
    private float progress = 0;

    /**
     * Stroke width in pixels, also used as the distance the circle grows at full progress.
     */
    private int strokeWidth = DisplayMetricsHelper.dpToPx(2);
    private Paint strokePaint;
    private Paint fillPaint;

    /**
     * ARGB colors, e.g. 0x66000000 is black at 0x66/0xFF, about 40% opacity.
     */
    private int pressedUncheckedColor = 0xFF33b5E5;
    private int pressedCheckedColor = 0xCC33B5E5;
    private int checkedColor = 0x66000000;
    private int uncheckedColor = 0xFFFFFFFF;

    private ObjectAnimator animator;

    public ToggleCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ToggleCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToggleCheckBox(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Make sure the view has no background in newer versions
        if (Build.VERSION.SDK_INT >= 16) {
            // Without a background only what onDraw paints is visible; setBackground is used only
            // from API 16.
            this.setBackground(null);
        }

        Resources res = context.getResources();

        checkIcon = res.getDrawable(R.drawable.ic_check_white_18dp);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint.setStrokeWidth(strokeWidth);

        // The animator targets this view; setPressed replaces its duration and range before each
        // start.
        animator = ObjectAnimator.ofFloat(this, decodeString(17, new int[]{}).intern(), 0f, 1f);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);

        if (pressed) {
            this.pressed = true;
            animator.setDuration(100);
            // Starting from the current progress lets a press that interrupts a release continue
            // from where the circle is.
            animator.setFloatValues(progress, 1);

            animator.start();
        } else {
            this.pressed = false;
            animator.setDuration(200);
            // A release always runs from 1 down to 0 over 200 ms, even if the press animation had
            // not reached 1.
            animator.setFloatValues(1, 0);

            animator.start();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerX = w / 2;
        centerY = h / 2;
        radius = Math.min(w, h) / 2;
        // Taking 1.5 stroke widths off leaves room for the growth plus half the stroke: for 100x80
        // with a 6 px stroke, radius 40 and innerRadius 31; at progress 1 the circle is 37 and its
        // stroke reaches 40.
        innerRadius = radius - strokeWidth - (strokeWidth / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Outside the range the paints keep the colors from the previous frame.
        if (progress >= 0 && progress <= 1) {
            int checkedColorLeft;
            int checkedColorRight;
            int uncheckedColorLeft;
            int uncheckedColorRight;

            // Each checked and pressed combination picks the two colors that the stroke, and
            // separately the fill, are blended between.
            if (!isChecked()) {
                if (pressed) {
                    uncheckedColorLeft = uncheckedColor;
                    uncheckedColorRight = pressedUncheckedColor;
                    checkedColorLeft = checkedColor;
                    checkedColorRight = checkedColor;
                } else {
                    uncheckedColorLeft = uncheckedColor;
                    uncheckedColorRight = uncheckedColor;
                    checkedColorLeft = pressedCheckedColor;
                    checkedColorRight = checkedColor;
                }
            } else {
                if (pressed) {
                    uncheckedColorLeft = pressedUncheckedColor;
                    uncheckedColorRight = uncheckedColor;
                    checkedColorLeft = pressedCheckedColor;
                    checkedColorRight = pressedCheckedColor;
                } else {
                    uncheckedColorLeft = pressedUncheckedColor;
                    uncheckedColorRight = pressedUncheckedColor;
                    checkedColorLeft = checkedColor;
                    checkedColorRight = pressedCheckedColor;
                }
            }

            // Calculate the colors
            int strokeColor = ViewUtils.blendColors(uncheckedColorRight, uncheckedColorLeft, progress, false);
            int fillColor = ViewUtils.blendColors(checkedColorRight, checkedColorLeft, progress, true);

            // Change the colors on the paint and fill colors
            strokePaint.setColor(strokeColor);
            fillPaint.setColor(fillColor);
        }

        // Both circles share a radius that grows by up to one stroke width; the fill is drawn
        // first so the stroke outlines it.
        canvas.drawCircle(centerX, centerY, innerRadius + (progress * strokeWidth), fillPaint);
        canvas.drawCircle(centerX, centerY, innerRadius + (progress * strokeWidth), strokePaint);

        // The icon box is inset by half of what is left after the padding, e.g. width 120 with
        // dpToPx(18) = 54 gives inset 33 and bounds 33 to 87, an icon 54 px wide; its height
        // matches only in a square view.
        int iconPaddingRaw = this.getWidth() - DisplayMetricsHelper.dpToPx(iconPadding);

        int iconLeftTo = iconPaddingRaw / 2;
        int iconTopTo = iconPaddingRaw / 2;
        int iconRightTo = this.getWidth() - iconLeftTo;
        int iconBottomTo = this.getHeight() - iconTopTo;

        checkIcon.setBounds(iconLeftTo, iconTopTo, iconRightTo, iconBottomTo);

        // Bounds are set on every frame, but the icon is drawn only while checked.
        if (isChecked()) {
            checkIcon.draw(canvas);
        }
    }

    public void setAnimationProgress(float progress) {
        this.progress = progress;
        // Invalidating makes the next onDraw pick up the new radius and colors.
        invalidate();
    }

    private static int[] stringKey = {};

    // Decodes an obfuscated string constant block by block.
    private static String decodeString(int length, int[] encoded) {
        char[] block = new char[4];
        char[] chars = new char[encoded.length << 1];
        int[] key = stringKey.clone();
        for (int i = 0; i < encoded.length; i += 2) {
            block[0] = (char) (encoded[i] >> 16);
            block[1] = (char) encoded[i];
            block[2] = (char) (encoded[i + 1] >> 16);
            block[3] = (char) encoded[i + 1];
            BlockCipher.decryptBlock(block, key, false);
            chars[i << 1] = block[0];
            chars[(i << 1) + 1] = block[1];
            chars[(i << 1) + 2] = block[2];
            chars[(i << 1) + 3] = block[3];
        }
        return new String(chars, 0, length);
    }
}
