/*
 * Shows an audio chat message in a list row: a bubble background chosen by sender, a
 * delivery-status icon, a time label, duration text, a seek bar, and a play button with a download
 * progress ring. Every holder sends events (source, prepare at a position, reset, add or remove
 * listener) to one static player, which the first constructor creates. Each holder registers a
 * PlayerCallback, whose runnables update the row by comparing the event path with currentPath.
 * Binding either requests a local file or watches a remote transfer, and those listeners end by
 * resetting the row and attaching the play click. recycle releases both handles.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public final class AudioMessageHolder extends ChatMessageHolder {

    /**
     * These select and set up decodeString: decodeFromBytes picks the byte branch, otherwise
     * decodeFromChars picks chars over ints, and decodeOffset is subtracted from every table entry
     * read.
     */
    private static boolean decodeFromBytes = true;
    private static int decodeOffset = 136;
    private static boolean decodeFromChars = true;
    private static char[] decodeTable = {};

    final SeekBar seekBar;
    final TextView durationText;
    private final ProgressIndicator progressRing;
    protected ImageView playButton;
    Context context;
    protected Handler handler;
    protected String currentPath;
    /**
     * True from the start of a drag until the next resetPlayback, which then clears it and leaves
     * the bar where the user put it.
     */
    protected boolean isSeeking;
    /**
     * Track length in milliseconds, taken from the bound item and scaled by a 0..1 progress to get
     * the elapsed-time text.
     */
    protected long durationMs;
    /**
     * The two handles belong to this holder and are released before a rebind and in recycle, so
     * callbacks from an earlier item never reach a reused row.
     */
    private CallOperation playbackHandle;
    private TransferController downloadHandle;
    private FrameLayout bubbleLayout;
    private ViewGroup container;
    private final StateIconView statusIcon;
    private final TextView timeText;
    /**
     * One player for all holders; it stays null until the first constructor runs.
     */
    protected static Preference sharedPlayer;
    /**
     * The path most recently sent to the player by a play click or a seek release;
     * ProgressUpdateRunnable only accepts updates for this path.
     */
    protected static String lastPlayingPath;
    private AudioPlayerService.PlayerListener playerListener;
    private int clockTint;
    private int checkTint;
    private int recentTint;
    private int readTint;
    private int errorTint;

    public AudioMessageHolder(ChatAdapter adapter, View view) {
        super(adapter, view, false);
        this.context = adapter.callbacks.getContext();
        // Built on the main looper, so the runnables that PlayerCallback posts touch views on the
        // UI thread.
        this.handler = new Handler(this.context.getMainLooper());

        this.clockTint = themeColors().placeholderColor;
        this.checkTint = themeColors().placeholderTint;
        this.recentTint = themeColors().focusColor;
        this.readTint = themeColors().focusRing;
        this.errorTint = themeColors().disabledColor;

        // Created once; the factory uses the context of the holder that created it, not the
        // context of later holders.
        if (sharedPlayer == null) {
            sharedPlayer = ComponentRegistry.getInstance().resolve(new ResourceRef.AttrRes(null, new ComponentFactory() {
                @Override
                public final Session create() {
                    return new AudioPlayerService(AudioMessageHolder.this.context);
                }
            }, null), decodeString(127, new byte[]{}, null, null).intern());
        }

        this.statusIcon = (StateIconView) view.findViewById(R.id.stateIcon);
        this.timeText = (TextView) view.findViewById(R.id.time);
        this.timeText.setTextColor(themeColors().scrollbarColor);
        this.durationText = (TextView) view.findViewById(R.id.duration);
        this.durationText.setTextColor(themeColors().scrollbarColor);
        this.seekBar = (SeekBar) view.findViewById(R.id.audioSlide);
        this.progressRing = (ProgressIndicator) view.findViewById(R.id.progressView);
        this.progressRing.setColor(this.context.getResources().getColor(R.color.primary));
        // The ring and the seek bar both work on a 0..100 scale, which matches the 100 * progress
        // scaling used elsewhere.
        this.progressRing.setMaxValue(100);
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                // With progress 30 of max 100 and durationMs 90000, the label shows the format of
                // (90000 * 0.3) / 1000 = 27 seconds.
                float progress = (float) seekBar.getProgress() / (float) seekBar.getMax();
                invokeLoader(loaderInstance());
                durationText.setText(TimeFormatter.format((int) ((durationMs * progress) / 1000.0f)));
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
                // Resets the player while the finger is down; the resetPlayback that follows sees
                // isSeeking and keeps the bar position.
                sharedPlayer.send(new AudioPlayerService.ResetEvent(), null);
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
                float progress = (float) seekBar.getProgress() / (float) seekBar.getMax();
                // Playback restarts at the released fraction of the current path, which also
                // becomes the path that accepts progress updates.
                sharedPlayer.send(new AudioPlayerService.PrepareEvent(progress, currentPath), null);
                lastPlayingPath = currentPath;
            }
        });
        this.container = (ViewGroup) view.findViewById(R.id.mainContainer);
        this.bubbleLayout = (FrameLayout) view.findViewById(R.id.fl_bubble);
        this.playButton = (ImageView) view.findViewById(R.id.contact_avatar);
        // Color.parseColor throws IllegalArgumentException if the string is not a valid color.
        this.playButton.getBackground().setColorFilter(Color.parseColor(decodeString(127, new byte[]{}, null, null).intern()), PorterDuff.Mode.MULTIPLY);
        // Runs the release logic at construction, so the holder starts with no handles and with no
        // filter on the bubble.
        recycle();
        this.playerListener = new PlayerCallback(this);
        sharedPlayer.send(new AudioPlayerService.AddListenerEvent(this.playerListener), null);
    }

    private void bindClick() {
        this.playButton.setOnClickListener(new PlayClickListener(this));
    }

    /**
     * When a seek is in progress, only the flag and the keep-screen-on flag are cleared. Otherwise
     * the row goes back to its idle state: bar at zero, play icon, full duration shown.
     */
    final void resetPlayback() {
        if (this.isSeeking) {
            this.isSeeking = false;
            setKeepScreenOn(false);
            return;
        }
        this.seekBar.setProgress(0);
        this.playButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
        invokeLoader(loaderInstance());
        this.durationText.setText(TimeFormatter.format((int) (this.durationMs / 1000)));
        setKeepScreenOn(false);
    }

    /**
     * The content must be a MediaItem, or the cast throws. The status icon and the media handles
     * are set up only for the user's own messages and when bindMedia is true.
     */
    @Override
    protected final void onBindMessage(ChatItem chatItem, long readUpTo, long deliveredUpTo, boolean bindMedia, ContentModels.Content content) {
        DocumentMessage mediaItem = (MediaItem) chatItem.content;
        invokeLoader(loaderInstance());
        if (chatItem.senderId == accountSession().getUserId()) {
            this.bubbleLayout.setBackgroundResource(R.drawable.conv_bubble_media_out);
        } else {
            this.bubbleLayout.setBackgroundResource(R.drawable.conv_bubble_media_in);
            this.bubbleLayout.getBackground().setColorFilter(null);
        }
        invokeLoader(loaderInstance());
        if (chatItem.senderId == accountSession().getUserId()) {
            this.statusIcon.setVisibility(View.VISIBLE);
            // Status 2 compares the message timestamp with the two watermarks. For example,
            // timestamp 100 with readUpTo 90 and deliveredUpTo 120 gives a double check in
            // recentTint.
            switch (chatItem.status) {
                case 2:
                    if (chatItem.timestamp <= readUpTo) {
                        this.statusIcon.setResource(R.drawable.msg_check_2);
                        this.statusIcon.setTint(this.readTint);
                        break;
                    } else if (chatItem.timestamp <= deliveredUpTo) {
                        this.statusIcon.setResource(R.drawable.msg_check_2);
                        this.statusIcon.setTint(this.recentTint);
                        break;
                    } else {
                        this.statusIcon.setResource(R.drawable.msg_check_1);
                        this.statusIcon.setTint(this.checkTint);
                        break;
                    }
                // Status 5 shows the error icon. Every other status falls through to the clock
                // icon in default.
                case 5:
                    this.statusIcon.setResource(R.drawable.msg_error);
                    this.statusIcon.setTint(this.errorTint);
                    break;
                default:
                    this.statusIcon.setResource(R.drawable.msg_clock);
                    this.statusIcon.setTint(this.clockTint);
                    break;
            }
        } else {
            this.statusIcon.setVisibility(View.GONE);
        }
        applyText(this.timeText);
        // Read before the media branch, so the duration text is correct even when bindMedia is
        // false.
        this.durationMs = ((MediaItem) chatItem.content).duration;
        invokeLoader(loaderInstance());
        this.durationText.setText(TimeFormatter.format((int) (this.durationMs / 1000)));
        if (bindMedia) {
            if (this.playbackHandle != null) {
                this.playbackHandle.subscribe();
                this.playbackHandle = null;
            }
            if (this.downloadHandle != null) {
                this.downloadHandle.cancel();
                this.downloadHandle = null;
            }
            // A local source returns early without setting currentPath; DownloadListener sets it
            // later in onError and then attaches the play click.
            if (mediaItem.source instanceof LocalFileMessage) {
                boolean authenticated = false;
                if (mediaItem instanceof MediaItem) {
                    authenticated = accountSession().isAuthenticated();
                }
                AccountSession session = accountSession();
                LocalFileMessage localFile = (LocalFileMessage) mediaItem.source;
                this.playbackHandle = session.requestAvatar(localFile.document, authenticated, new DownloadListener(mediaItem));
                return;
            }
            // Any source that is neither local nor remote is treated as unexpected, and the
            // exception message includes that source.
            if (!(mediaItem.source instanceof RemoteFileMessage)) {
                throw new RuntimeException(decodeString(127, new byte[]{}, null, null).intern() + mediaItem.source);
            }
            this.downloadHandle = accountSession().watchUpload(chatItem.id, new TransferListener());
            // For a remote source the path is known right away, so the row is reset and made
            // playable without waiting for the transfer callbacks.
            this.currentPath = ((RemoteFileMessage) mediaItem.source).path;
            resetPlayback();
            this.playButton.setOnClickListener(new PlayClickListener(this));
        }
    }

    /**
     * Releases the handles and removes this holder's listener from the shared player, then clears
     * the bubble's color filter.
     */
    @Override
    public final void recycle() {
        super.recycle();
        if (this.playbackHandle != null) {
            this.playbackHandle.subscribe();
            this.playbackHandle = null;
        }
        if (this.downloadHandle != null) {
            this.downloadHandle.cancel();
            this.downloadHandle = null;
        }
        sharedPlayer.send(new AudioPlayerService.RemoveListenerEvent(this.playerListener), null);
        this.bubbleLayout.getBackground().setColorFilter(null);
    }

    /**
     * Does nothing if no holder has created the player yet.
     */
    public static void stopAllPlayback() {
        if (sharedPlayer != null) {
            sharedPlayer.send(new AudioPlayerService.ResetEvent(), null);
        }
    }

    /**
     * The context must be an Activity, or the cast throws. Flag 128 is
     * WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.
     */
    void setKeepScreenOn(boolean keepOn) {
        if (this.context != null) {
            Window window = ((Activity) this.context).getWindow();
            if (keepOn) {
                window.addFlags(128);
            } else {
                window.clearFlags(128);
            }
        }
    }

    // Resolves the loader's instance reflectively; an exception thrown by the target itself is rethrown as is.
    static Object loaderInstance() {
        try {
            return ((Class<?>) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    // Invokes the loader's method on the given target; an exception thrown by the target itself is rethrown as is.
    static Object invokeLoader(Object target) {
        try {
            return ((Class<?>) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(target, (Object[]) null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    /**
     * Reads a field reflectively from the loader instance. Here the exception is rethrown as it
     * was caught, without unwrapping its cause.
     */
    private static ThemeColors themeColors() {
        Object target = loaderInstance();
        try {
            return (ThemeColors) ((Class<?>) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(target);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The result of the loader call is cast, so it must be an AccountSession.
     */
    private static AccountSession accountSession() {
        return (AccountSession) invokeLoader(loaderInstance());
    }

    // Strings are stored reversed as indices into the lookup table.
    private static String decodeString(int key, byte[] bytes, int[] ints, char[] chars) {
        char[] table = decodeTable;
        int offset = decodeOffset;
        // Output position i reads input element length-1-i, so the last element becomes the first
        // char. Each char is a table entry, found through the element adjusted by key, minus
        // decodeOffset.
        if (decodeFromBytes) {
            int length = bytes.length;
            char[] result = new char[length];
            for (int index = 0; index < length; index++) {
                result[index] = (char) (table[bytes[length - 1 - index] + key] - offset);
            }
            return new String(result);
        }
        if (!decodeFromChars) {
            int length = ints.length;
            char[] result = new char[length];
            for (int index = 0; index < length; index++) {
                result[index] = (char) (table[ints[length - 1 - index] - key] - offset);
            }
            return new String(result);
        }
        int length = chars.length;
        char[] result = new char[length];
        for (int index = 0; index < length; index++) {
            result[index] = (char) (table[chars[length - 1 - index] - key] - offset);
        }
        return new String(result);
    }

    /**
     * The unchecked cast lets callers throw checked exceptions without declaring them. The method
     * never returns, and its return type only lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Transfer progress drives the ring. Both stopping and completing hide the ring, reset the row
     * and attach the play click.
     */
    final class TransferListener implements ProgressCallback {
        private AudioMessageHolder owner = AudioMessageHolder.this;

        @Override
        public final void onStopped() {
            ViewUtils.hide(this.owner.progressRing, false);
            this.owner.resetPlayback();
            this.owner.bindClick();
        }

        @Override
        public final void onProgress(float progress) {
            // A progress of 0.42 sets the ring to 42.
            this.owner.progressRing.setValue((int) (100.0f * progress));
            ViewUtils.show(this.owner.progressRing, true);
        }

        @Override
        public final void onCompleted() {
            ViewUtils.hide(this.owner.progressRing, false);
            this.owner.resetPlayback();
            this.owner.bindClick();
        }
    }

    /**
     * While a download is in progress or just finished, the button shows the download icon and has
     * no click listener. onError records a path and makes the row playable.
     */
    final class DownloadListener implements OperationListener {
        private AudioMessageHolder owner = AudioMessageHolder.this;
        private DocumentMessage item;

        private DownloadListener(DocumentMessage item) {
            this.item = item;
        }

        @Override
        public final void onFinished() {
            ViewUtils.hide(this.owner.progressRing, false);
            this.owner.playButton.setImageResource(R.drawable.msg_audio_download_selector);
            this.owner.playButton.setOnClickListener(null);
        }

        @Override
        public final void onProgress(float progress) {
            this.owner.playButton.setImageResource(R.drawable.msg_audio_download_selector);
            this.owner.progressRing.setValue((int) (100.0f * progress));
            ViewUtils.show(this.owner.progressRing, true);
            this.owner.playButton.setOnClickListener(null);
        }

        @Override
        public final void onError(Container container) {
            // The container's name becomes currentPath, the path used by the play click and by the
            // path checks in every player callback.
            this.owner.currentPath = container.getName();
            ViewUtils.hide(this.owner.progressRing, false);
            this.owner.resetPlayback();
            this.owner.bindClick();
        }
    }
}
