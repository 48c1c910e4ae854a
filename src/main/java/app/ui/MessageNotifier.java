/*
 * Builds and posts Android status-bar notifications for incoming chat messages, and plays a short
 * notification sound. showNotification picks one of three layouts from its counts: a single
 * message, several messages from one conversation, or messages spread over several conversations.
 * Each layout is posted under notification id 1, so every call replaces the previous notification.
 * Conversation details and the app component are looked up through reflective registry calls.
 * Where the sender has an avatar document, the notification is posted first with an initials image
 * and then posted again through a download callback. Every built notification then passes through
 * applyAlerts for sound and LED settings.
 */
package app.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import java.util.Iterator;
import java.util.List;

import app.ui.u1d37;
import app.ui.u1d64;
import app.ui.u6c1;

public final class MessageNotifier implements Notifier {
    // Encoded string table and key used by decode(int, int, char)
    private static final char[] ENCODED_CHARS = new char[]{'m', '\u1311', '\u26a3', 'n', '\u130d', '\u26b0', '\u3a4f',
            '\u4dee', '\u6083', '\u742f', '\u87cf', '\u9b64', '\uae1b', '\uc1bb', '\ud558', '\u7e96', '\u6dee',
            '\ue4c5'};
    /**
     * Each character index is multiplied by this key, so at index 0 the product is zero and the
     * first character of a range is mixed only with the per-call key.
     */
    private static final long DECODE_KEY = -4490199708038392990L;

    private Context context;
    /**
     * Set only in the multi-conversation branch, where it is wrapped in the content PendingIntent.
     */
    private Intent contentIntent;
    /**
     * Created lazily on the first playSound call and reused after that.
     */
    private SoundPool soundPool;
    private int soundId;
    /**
     * Holds the thread of the last message shown, or null after a multi-conversation notification.
     */
    private AvatarRequest channelConfig;

    public MessageNotifier(final Context context) {
        this.context = context;
    }

    @Override
    public final void playSound() {
        // On the first call the sample has to be loaded, and SoundPool loads it asynchronously.
        // Playback therefore starts from the load listener rather than here, which is why this
        // branch returns without calling play.
        if (this.soundPool == null) {
            this.soundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0);
            this.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(final SoundPool pool, final int sampleId, final int status) {
                    // SoundPool reports status 0 when the load succeeded; a failed load plays
                    // nothing.
                    if (status == 0) {
                        pool.play(sampleId, 1.0F, 1.0F, 0, 0, 1.0F);
                    }
                }
            });
            this.soundId = this.soundPool.load(this.context, R.raw.notification, 1);
            return;
        }
        // On later calls the stored sample id is already loaded, so it plays straight away at full
        // volume with no loop.
        this.soundPool.play(this.soundId, 1.0F, 1.0F, 0, 0, 1.0F);
    }

    @Override
    public final void showNotification(final AppComponent appComponent, final List<ChatMessage> list, final int n, final int n2) {
        final u1d64.u2ca builder = new u1d64.u2ca(this.context);
        builder.ˊ(true);
        builder.ˋ(R.drawable.ic_app_notify);
        builder.ॱ(1);
        builder.ˏ(decode(0, 3, '\0').intern());
        // These are Notification default flags: 4 is DEFAULT_LIGHTS, and 6 adds DEFAULT_VIBRATE
        // (2) when vibration is enabled.
        int defaults = 4;
        if (appComponent.isVibrationEnabled()) {
            defaults = 6;
        }
        builder.ˎ(defaults);
        final ChatMessage lastMessage = list.get(list.size() - 1);
        if (n == 1) {
            final String contentText = getContentText(lastMessage);
            final CharSequence format = appComponent.getFormatter().format(lastMessage);
            this.channelConfig = lastMessage.thread;
            ChatUser user = null;
            int color = 0;
            String id = "";
            // Kind 1 is read as a PrivateChat from the dialogs and kind 2 as a GroupChat from the
            // groups. Any other kind keeps a null user, colour 0 and an empty label for the
            // initials drawable. The entry is fetched again for each field.
            switch (this.channelConfig.kind) {
                case 1: {
                    user = ((PrivateChat) getAppComponent().getDialogs().get(this.channelConfig.id)).contact.resolve();
                    color = ((PrivateChat) getAppComponent().getDialogs().get(this.channelConfig.id)).color;
                    id = ((PrivateChat) getAppComponent().getDialogs().get(this.channelConfig.id)).label.getText();
                    break;
                }
                case 2: {
                    user = ((GroupChat) getAppComponent().getGroups().get(this.channelConfig.id)).userRef.resolve();
                    color = ((GroupChat) getAppComponent().getGroups().get(this.channelConfig.id)).color;
                    id = ((GroupChat) getAppComponent().getGroups().get(this.channelConfig.id)).label.getText();
                    break;
                }
                default: {
                    break;
                }
            }
            final Notification notification = buildSingleNotification(new InitialsDrawable(id, color, 18.0f, this.context), builder, contentText, format, lastMessage);
            final NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(decode(3, 12, '\0').intern());
            // Posted at once with initials, so the user sees something before any avatar download
            // finishes.
            notificationManager.notify(1, notification);
            // The second notify below uses the same id 1 and the same builder, so it replaces this
            // notification instead of adding another.
            if (user != null && user.avatar != null && user.avatar.document != null) {
                // Replace the initials with the downloaded avatar once it is available
                appComponent.download(user.avatar.document, true, new OperationListener() {
                    @Override
                    public final void onFinished() {
                    }

                    @Override
                    public final void onProgress(final float n) {
                    }

                    @Override
                    public final void onError(final Container container) {
                        // The container's name is used as the file path of the downloaded image.
                        final u6c1 avatar = createAvatarDrawable(container);
                        notificationManager.notify(1, buildSingleNotification(avatar, builder, contentText, format, lastMessage));
                    }
                });
                return;
            }
            return;
        }
        if (n2 == 1) {
            builder.ˊ(getContentText(lastMessage));
            builder.ˎ(n + this.context.getString(R.string.notifications_single_conversation_after_messages_count));
            this.channelConfig = lastMessage.thread;
            final u1d64.iF if2 = new u1d64.iF();
            final Iterator<ChatMessage> iterator = list.iterator();
            while (iterator.hasNext()) {
                final ChatMessage chatMessage2 = iterator.next();
                // In group threads each inbox line gets the bold sender prefix from
                // buildMessageText; other threads show only the formatted text.
                if (lastMessage.thread.kind == 2) {
                    if2.ॱ(buildMessageText(chatMessage2, appComponent));
                } else {
                    if2.ॱ(appComponent.getFormatter().format(chatMessage2));
                }
            }
            // For example, n = 3 gives "3" followed by the messages-count resource string.
            if2.ˏ(new StringBuilder().append(n).append(this.context.getString(R.string.notifications_single_conversation_after_messages_count)).toString());
            ChatUser user2 = null;
            int color2 = 0;
            String id2 = "";
            switch (this.channelConfig.kind) {
                case 1: {
                    user2 = ((PrivateChat) getAppComponent().getDialogs().get(this.channelConfig.id)).contact.resolve();
                    color2 = ((PrivateChat) getAppComponent().getDialogs().get(this.channelConfig.id)).color;
                    id2 = ((PrivateChat) getAppComponent().getDialogs().get(this.channelConfig.id)).label.getText();
                    break;
                }
                case 2: {
                    user2 = ((GroupChat) getAppComponent().getGroups().get(this.channelConfig.id)).userRef.resolve();
                    color2 = ((GroupChat) getAppComponent().getGroups().get(this.channelConfig.id)).color;
                    id2 = ((GroupChat) getAppComponent().getGroups().get(this.channelConfig.id)).label.getText();
                    break;
                }
                default: {
                    break;
                }
            }
            final Notification notification = buildInboxNotification(builder, if2, new InitialsDrawable(id2, color2, 18.0f, this.context), lastMessage);
            final NotificationManager systemService2 = (NotificationManager) this.context.getSystemService(decode(3, 12, '\0').intern());
            systemService2.notify(1, notification);
            if (user2 != null && user2.avatar != null && user2.avatar.document != null) {
                appComponent.download(user2.avatar.document, true, new OperationListener() {
                    @Override
                    public final void onFinished() {
                    }

                    @Override
                    public final void onProgress(final float n) {
                    }

                    @Override
                    public final void onError(final Container container) {
                        final u6c1 avatar = createAvatarDrawable(container);
                        systemService2.notify(1, buildInboxNotification(builder, if2, avatar, lastMessage));
                    }
                });
                return;
            }
            return;
        }
        // The title comes from a registry method resolved by name, not from any message.
        builder.ˊ((CharSequence) invokeOnRegistry(getRegistry(), "\u02ce"));
        builder.ˎ(new StringBuilder().append(n).append(this.context.getString(R.string.notification_multiple_canversations_after_msg_count)).append(n2).append(this.context.getString(R.string.notifications_multiple_canversations_after_coversations_count)).toString());
        // Cleared because no single thread matches this notification.
        this.channelConfig = null;
        this.contentIntent = new Intent(this.context, getMessageSource().getActivityClass());
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
        this.contentIntent.addFlags(67108864);
        // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT, so the extras of an existing
        // PendingIntent are replaced.
        builder.ˋ(PendingIntent.getActivity(this.context, 0, this.contentIntent, 134217728));
        final u1d64.iF if1 = new u1d64.iF();
        final Iterator<ChatMessage> iterator2 = list.iterator();
        while (iterator2.hasNext()) {
            // Every message gets its sender prefix, because the lines come from different
            // conversations.
            if1.ॱ(buildMessageText(iterator2.next(), appComponent));
        }
        if1.ˏ(new StringBuilder().append(n).append(this.context.getString(R.string.notification_multiple_canversations_after_msg_count)).append(n2).append(this.context.getString(R.string.notifications_multiple_canversations_after_coversations_count)).toString());
        // This layout sets no large icon, unlike the other two.
        final Notification notification2 = builder.ˏ(if1).ॱ();
        applyAlerts(lastMessage, notification2);
        ((NotificationManager) this.context.getSystemService(decode(3, 12, '\0').intern())).notify(1, notification2);
    }

    private Notification buildInboxNotification(final u1d64.u2ca u2ca, final u1d64.iF iF, final Drawable drawable, final ChatMessage chatMessage) {
        // The builder is shared with the caller, so these calls change it and the avatar callback
        // rebuilds from the same state. The PendingIntent uses FLAG_UPDATE_CURRENT.
        final Notification notification = u2ca.ˋ(toBitmap(drawable)).ˋ(PendingIntent.getActivity(this.context, 0, IntentFactory.create(chatMessage.thread, false, this.context), 134217728)).ˏ(iF).ॱ();
        applyAlerts(chatMessage, notification);
        return notification;
    }

    private Notification buildSingleNotification(final Drawable drawable, final u1d64.u2ca u2ca, final String s, final CharSequence charSequence, final ChatMessage chatMessage) {
        final u1d64.u2ca titled = u2ca.ˊ(s);
        // Here 268435456 is PendingIntent.FLAG_CANCEL_CURRENT, so any earlier PendingIntent for
        // the same request is cancelled and a new one is made.
        final Notification notification = titled.ˎ(charSequence).ˋ(toBitmap(drawable)).ˋ(PendingIntent.getActivity(this.context, 0, IntentFactory.create(chatMessage.thread, false, this.context), 268435456)).ˏ(new u1d64.if_().ˋ(charSequence)).ॱ();
        applyAlerts(chatMessage, notification);
        return notification;
    }

    private u6c1 createAvatarDrawable(final Container container) {
        final Bitmap bitmap = BitmapFactory.decodeFile(container.getName());
        // The image is scaled to a 55dp square without filtering, matching the fallback size in
        // toBitmap.
        final u6c1 avatar = u1d37.ˏ(this.context.getResources(), Bitmap.createScaledBitmap(bitmap, DisplayMetricsHelper.dpToPx(55.0f), DisplayMetricsHelper.dpToPx(55.0f), false));
        avatar.ˊ(avatar.getIntrinsicHeight() / 2);
        avatar.ˋ(true);
        return avatar;
    }

    private static String getContentText(final ChatMessage chatMessage) {
        // Group messages show the sender followed by the group title
        if (chatMessage.thread.kind == 2) {
            // The separator between the sender name and the group label comes from decode(17, 1,
            // ...), the last entry of the table.
            return getAppComponent().getUser(chatMessage.senderId).name.getText()
                    + decode(17, 1, '\ue485').intern()
                    + getAppComponent().getGroup(chatMessage.thread.id).label.getText();
        }
        return getAppComponent().getUser(chatMessage.senderId).name.getText();
    }

    private static void applyAlerts(final ChatMessage chatMessage, final Notification notification) {
        final AppComponent appComponent = getAppComponent();
        // 0xFFFFFFFE clears DEFAULT_SOUND, so the per-thread sound URI set below is what plays.
        if (appComponent.hasCustomSound()) {
            final Notification notification2 = notification;
            notification2.defaults &= 0xFFFFFFFE;
            notification.sound = getMessageSource().getUri(chatMessage.thread);
        }
        // The LED colour is taken from the message source's count; 0 leaves the LED settings
        // untouched.
        notification.ledARGB = getMessageSource().getCount();
        if (notification.ledARGB != 0) {
            final Notification notification3 = notification;
            notification3.ledOnMS = 100;
            notification3.ledOffMS = 100;
            // 0xFFFFFFFB clears DEFAULT_LIGHTS so the explicit 100 ms on / 100 ms off timing takes
            // effect. Setting flag 0x1 (FLAG_SHOW_LIGHTS) turns the LED on.
            notification3.defaults &= 0xFFFFFFFB;
            final Notification notification4 = notification;
            notification4.flags |= 0x1;
        }
    }

    // Renders the drawable into a square bitmap sized by its intrinsic height
    private static Bitmap toBitmap(final Drawable drawable) {
        int intrinsicHeight = drawable.getIntrinsicHeight();
        final int width;
        // A drawable with no intrinsic size reports -1. For example, -1 gives a dpToPx(55) by
        // dpToPx(55) bitmap, while 48 gives a 48 by 48 bitmap.
        if (intrinsicHeight > 0) {
            width = intrinsicHeight;
        } else {
            width = DisplayMetricsHelper.dpToPx(55.0f);
        }
        if (intrinsicHeight <= 0) {
            intrinsicHeight = DisplayMetricsHelper.dpToPx(55.0f);
        }
        final Bitmap bitmap = Bitmap.createBitmap(width, intrinsicHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // The bounds must match the canvas, or the drawable would paint at its old bounds.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private static CharSequence buildMessageText(final ChatMessage chatMessage, final AppComponent appComponent) {
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The name is checked on the message's sender field, but the prefix text is looked up by
        // senderId.
        if (!ContactNames.isEmpty(chatMessage.sender.name)) {
            spannableStringBuilder.append(getContentText(chatMessage));
            spannableStringBuilder.append(decode(15, 2, '\u7eac').intern());
            // The span is set before the message body is appended, so only the prefix is bold;
            // StyleSpan(1) is Typeface.BOLD.
            spannableStringBuilder.setSpan(new StyleSpan(1), 0, spannableStringBuilder.length(), 0);
        }
        spannableStringBuilder.append(appComponent.getFormatter().format(chatMessage));
        return spannableStringBuilder;
    }

    @Override
    public final void cancelAll() {
        ((NotificationManager) this.context.getSystemService(decode(3, 12, '\0').intern())).cancelAll();
    }

    private static Object getRegistry() {
        // A null target makes Method.invoke call a static method, and its result is the registry
        // object used by the other lookups.
        return invokeOnRegistry(null, "\u02ca");
    }

    private static AppComponent getAppComponent() {
        return (AppComponent) invokeOnRegistry(getRegistry(), "\u02cf");
    }

    private static MessageSource getMessageSource() {
        return (MessageSource) invokeOnRegistry(getRegistry(), "\u02bc");
    }

    // Calls a no-argument method by name on the registry class, rethrowing the underlying cause
    private static Object invokeOnRegistry(final Object target, final String methodName) {
        try {
            // The class is resolved on every call. getMethod finds only public methods, and any
            // lookup or invocation failure falls into the catch.
            return ((Class<?>) ClassResolver.resolve(4, 0, '\u7425')).getMethod(methodName).invoke(target);
        } catch (final Throwable e) {
            // For an InvocationTargetException the real exception is the cause, so that is
            // rethrown instead of the wrapper.
            final Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    /**
     * The four ranges used, (0,3), (3,12), (15,2) and (17,1), cover all 18 table entries without
     * overlap. Any other range past index 17 throws ArrayIndexOutOfBoundsException.
     */
    private static String decode(final int offset, final int length, final char key) {
        final char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each character is XORed with i times the key and with the per-call char, then
            // truncated to 16 bits.
            chars[i] = (char) (int) (ENCODED_CHARS[offset + i] ^ i * DECODE_KEY ^ key);
        }
        return new String(chars);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
