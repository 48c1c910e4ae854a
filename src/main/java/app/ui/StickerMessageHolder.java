/*
 * Chat row that shows a sticker image scaled to fit a bounded box, the send time and, for the
 * user's own messages, a delivery-state icon. The constructor caches five theme colors and the
 * views, then calls recycle() to clear the image. Each bind loads the sticker document, sizes the
 * image view and picks the icon from the item's status and the peer's read and received times. The
 * app object, colors and session are obtained reflectively through the static helpers at the end.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class StickerMessageHolder extends ChatMessageHolder {
    private Context context;
    private CachedImageView sticker;
    private TextView tv_time;
    private StateIconView stateIcon;
    /**
     * These theme colors are read once per holder and bind only chooses among them, so later theme
     * changes are not picked up by this holder.
     */
    private final int gray;
    private final int blue;
    private final int cyan;
    private final int cyan2;
    private final int red;

    public StickerMessageHolder(ChatAdapter adapter, View itemView) {
        super(adapter, itemView, false);
        this.context = adapter.callbacks.getContext();
        gray = styles().placeholderColor;
        blue = styles().placeholderTint;
        cyan = styles().focusColor;
        cyan2 = styles().focusRing;
        red = styles().disabledColor;
        sticker = (CachedImageView) itemView.findViewById(R.id.sticker);
        tv_time = (TextView) itemView.findViewById(R.id.time);
        stateIcon = (StateIconView) itemView.findViewById(R.id.stateIcon);
        // Runs after sticker is assigned, since recycle() dereferences it.
        recycle();
    }

    @Override
    protected final void onBindMessage(ChatItem item, long peerReadServerTime, long peerReceivedServerTime, boolean initial, ContentModels.Content content) {
        StickerContent stickerContent = (StickerContent) item.content;
        StickerInfo sticker = stickerContent.sticker;
        if (sticker == null) {
            // A missing sticker returns before the image, size, state icon and time are set, so
            // those keep whatever recycle() or the previous bind left.
            return;
        }
        DocumentReference document = sticker.document;
        this.sticker.loadImage(document);
        int originalWidth = sticker.width;
        int originalHeight = sticker.height;
        int maxHeight = context.getResources().getDisplayMetrics().heightPixels - DisplayMetricsHelper.dpToPx(128);
        int displayHeight = Math.min(DisplayMetricsHelper.dpToPx(200), maxHeight);
        int maxWidth = context.getResources().getDisplayMetrics().widthPixels - DisplayMetricsHelper.dpToPx(80);
        int displayWidth = Math.min(DisplayMetricsHelper.dpToPx(200), maxWidth);
        // The smaller ratio wins, so the whole sticker fits and keeps its aspect ratio; for
        // example, a 600x600 pixel box and a 400x200 sticker give min(1.5, 3.0) = 1.5, so 600x300.
        float scale = Math.min((float) displayWidth / originalWidth, (float) displayHeight / originalHeight);
        int finalWidth = (int) (originalWidth * scale);
        int finalHeight = (int) (originalHeight * scale);
        ViewGroup.LayoutParams params = this.sticker.getLayoutParams();
        params.height = finalHeight;
        params.width = finalWidth;
        // Only messages sent by the current user get a state icon; others hide it with GONE so it
        // takes no space.
        if (item.senderId == session().getUserId()) {
            stateIcon.setVisibility(View.VISIBLE);
            switch (item.status) {
                case 2:
                    // Status 2 shows read when the item's timestamp is at or before the peer's
                    // read time, else delivered when it is at or before the received time; for
                    // example, timestamp 1000 with read 900 and received 1200 gives the cyan
                    // double check.
                    if (item.timestamp <= peerReadServerTime) {
                        stateIcon.setResource(R.drawable.msg_check_2);
                        stateIcon.setTint(cyan2);
                    } else if (item.timestamp <= peerReceivedServerTime) {
                        stateIcon.setResource(R.drawable.msg_check_2);
                        stateIcon.setTint(cyan);
                    } else {
                        stateIcon.setResource(R.drawable.msg_check_1);
                        stateIcon.setTint(blue);
                    }
                    break;
                case 5:
                    stateIcon.setResource(R.drawable.msg_error);
                    stateIcon.setTint(red);
                    break;
                default:
                    // Every status other than 2 and 5 shows the gray clock.
                    stateIcon.setResource(R.drawable.msg_clock);
                    stateIcon.setTint(gray);
                    break;
            }
        } else {
            stateIcon.setVisibility(View.GONE);
        }
        tv_time.setText(TimeFormatter2.format(item.timestamp));
    }

    @Override
    public final void recycle() {
        super.recycle();
        CachedImageView view = sticker;
        // Cancels and drops any pending image load before clearing the shown image and resetting
        // zoom.
        if (view.loadTask != null) {
            view.loadTask.cancel();
            view.loadTask = null;
        }
        view.setImageURI(Uri.EMPTY);
        view.zoomHelper.reset();
    }

    // The app-wide instance is reached reflectively through a class resolved at runtime.
    private static Object appInstance() {
        return callApp(null, "\u02ca");
    }

    private static Object callApp(Object app, String methodName) {
        try {
            return ((Class<?>) HiddenClasses.get(4, 0, '\u7425')).getMethod(methodName).invoke(app);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    private static ThemeColors styles() {
        Object app = appInstance();
        try {
            return (ThemeColors) ((Class<?>) HiddenClasses.get(4, 0, '\u7425')).getField("\u02ca").get(app);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static AccountSession session() {
        callApp(appInstance(), "\u02cb");
        return (AccountSession) callApp(appInstance(), "\u02cf");
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
