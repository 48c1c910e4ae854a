package app.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * View whose layout result is computed off the UI thread.
 */
public class AsyncLayoutView<T, L> extends View {

    /**
     * Whether this view has been laid out at least once
     */
    private boolean hasLayout;
    private int lastWidth;
    private int lastHeight;
    public T data;


    public AsyncLayoutView(Context context) {
        super(context);
    }

    public AsyncLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * A Request represents a single background layout computation.
     * It is cancelled when a newer request replaces it.
     */
    public final class Request extends DefaultToggle {

        public boolean completed = false;
        T input;
        AsyncLayoutView<T, L> outer = AsyncLayoutView.this;

        private Request(T input) {
            this.input = input;
        }
    }


    /**
     * The request currently being computed
     */
    public AsyncLayoutView<T, L>.Request currentTask;

    /**
     * The currently set layout
     */
    protected L layoutResult;

    /**
     * The request being computed on the current thread
     */

    protected ThreadLocal<Request> currentRequest = new ThreadLocal<>();

    // Set once a layout computation has been started
    private boolean pending;




    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!hasLayout || (lastWidth != getWidth()) || (lastHeight != getHeight())) {
            hasLayout = true;
            lastWidth = getWidth();
            lastHeight = getHeight();
            if (data != null) startLayout();
        }
    }

    LayoutScheduler scheduler = new LayoutScheduler();

    /**
     * Sets the data to lay out and cancels any running request
     * @param data Object Any data we want to layout
     * @param bool whether the current layout result is cleared
     */
    public final void setData(T data, boolean bool) {
        if (bool) layoutResult = null;
        this.data = data;

        if (currentTask != null) {
            currentTask.on = true;
            currentTask = null;
        }

        invalidate();
        if (hasLayout) startLayout();
    }


    public void onLayoutResult(L layout) {

    }

    private void startLayout() {
        T data = this.data;
        pending = true;
        int width = lastWidth;
        int height = lastHeight;
        if (currentTask != null) {
            currentTask.on = true;
            currentTask = null;
        }

        currentTask = new Request(data);
        currentRequest.set(currentTask);
        LayoutTask task = new LayoutTask(this, currentTask, data, width, height);
        LayoutScheduler.handler.post(new ScheduledTask(scheduler, currentTask, task));
    }



    public L layoutInBackground(T data, int width) {
        return null;
    }


    /**
     * Style related utility methods
     */

    public static TextPaint createTextPaint(Typeface font, int size, int color) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setSubpixelText(true);
        paint.setTypeface(font);
        paint.setTextSize(DisplayMetricsHelper.spToPx(size));
        paint.setColor(color);
        return paint;
    }

    /**
     * Truncates a single line of text to a certain width
     */
    public static StaticLayout ellipsizeLayout(CharSequence text, TextPaint paint, int width) {
        int pxPadding = DisplayMetricsHelper.dpToPx(2f);
        CharSequence ellipsized = TextUtils.ellipsize(text, paint, width - pxPadding, TextUtils.TruncateAt.END);
        return new StaticLayout(ellipsized, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
    }
}
