/*
 * Binds one chat message into a bubble row: it shows a delivery-state icon for the current user's
 * own messages, picks an outgoing or incoming bubble background, and draws a circular avatar from
 * Base64 image data, falling back to initials. The constructor caches views and theme tints, then
 * calls recycle(), so bindings start from a reset state. Theme colors and the current session are
 * read on demand through reflective accessors. Checked exceptions are rethrown unchanged through
 * sneakyThrow. onMessageChanged opens a list dialog of the message's links and files, and starts
 * an activity for the chosen entry.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public final class ChatBubbleHolder extends ChatMessageHolder {

    private final TextView timeView;
    private final StateIconView stateIcon;

    private ViewGroup mainContainer;
    private FrameLayout bubbleLayout;
    private TextView textView;
    private ImageView avatarView;

    /**
     * Tints for the state icon, read once at construction so that binding does not repeat the
     * reflective theme lookups.
     */
    private int clockTint;
    private int fullCheckTint;
    private int lateCheckTint;
    private int earlyCheckTint;
    private int errorTint;

    public ChatBubbleHolder(ChatAdapter listener, View host) {
        super(listener, host, false);
        try {
            // Every readThemeColors call repeats the reflective lookup, so each tint costs its own
            // accessor invocation.
            clockTint = readThemeColors().placeholderColor;
            fullCheckTint = readThemeColors().placeholderTint;
            lateCheckTint = readThemeColors().focusColor;
            earlyCheckTint = readThemeColors().focusRing;
            errorTint = readThemeColors().disabledColor;
            stateIcon = host.findViewById(R.id.stateIcon);
            timeView = host.findViewById(R.id.time);
            timeView.setTextColor(readThemeColors().scrollbarColor);
            mainContainer = host.findViewById(R.id.mainContainer);
            bubbleLayout = host.findViewById(R.id.fl_bubble);
            textView = host.findViewById(R.id.tv_text);
            textView.setTextColor(readThemeColors().bubbleInset);
            avatarView = host.findViewById(R.id.contact_avatar);
            // Runs only after every view field is assigned, because recycle may touch any of them.
            recycle();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    protected final void onBindMessage(ChatItem viewModel, long msgTsMs, long readTsMs,
                                 boolean isUnreadIncoming,
                                 ContentModels.Content content) {
        try {
            ChatMessage2 vm = (ChatMessage2) viewModel.content;

            int senderId = viewModel.senderId;
            int currentUserId = currentSession().getUserId();
            // The sender is compared with the current user's id, so only the user's own messages
            // get a visible state icon.
            boolean isMine = senderId == currentUserId;

            if (isMine) {
                stateIcon.setVisibility(View.VISIBLE);
                switch (viewModel.status) {
                    case 2:
                        // Status 2 picks its look from timestamps. With timestamp 1000 and msgTsMs
                        // 1500, it shows a double check with the early tint. With timestamp 2000,
                        // msgTsMs 1500 and readTsMs 2500, it shows a double check with the late
                        // tint. With timestamp 3000, it shows a single check with the full tint.
                        if (viewModel.timestamp <= msgTsMs) {
                            stateIcon.setResource(R.drawable.msg_check_2);
                            stateIcon.setTint(earlyCheckTint);
                        } else if (viewModel.timestamp <= readTsMs) {
                            stateIcon.setResource(R.drawable.msg_check_2);
                            stateIcon.setTint(lateCheckTint);
                        } else {
                            stateIcon.setResource(R.drawable.msg_check_1);
                            stateIcon.setTint(fullCheckTint);
                        }
                        break;
                    case 5:
                        stateIcon.setResource(R.drawable.msg_error);
                        stateIcon.setTint(errorTint);
                        break;
                    // Every status other than 2 and 5 shows the clock icon.
                    default:
                        stateIcon.setResource(R.drawable.msg_clock);
                        stateIcon.setTint(clockTint);
                        break;
                }
            } else {
                stateIcon.setVisibility(View.GONE);
            }

            applyText(timeView);

            // The same sender check as above picks the background, but it fetches the session a
            // second time.
            if (viewModel.senderId == currentSession().getUserId()){
                bubbleLayout.setBackgroundResource(R.drawable.conv_bubble_media_out);
            }else{
                bubbleLayout.setBackgroundResource(R.drawable.conv_bubble_media_in);
            }

            Bitmap bmp = decodeAvatar(vm);

            Drawable avatarDrawable;
            if (bmp != null) {
                Resources res = itemView.getContext().getResources();
                // Scales the avatar to a 48dp square with filtering off, whatever the source
                // aspect ratio.
                Bitmap scaled = Bitmap.createScaledBitmap(bmp,
                        DisplayMetricsHelper.dpToPx(48.0F),
                        DisplayMetricsHelper.dpToPx(48.0F),
                        false);

                RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(res, scaled);

                avatarDrawable = rounded;

                // setCircular(true) on the next line also sets the corner radius, so the result is
                // circular either way.
                rounded.setCornerRadius(rounded.getIntrinsicHeight() / 2);
                rounded.setCircular(true);
            } else {
                // When decoding fails, the avatar is drawn from the sender's name and id at a text
                // size of 18.
                avatarDrawable = new InitialsDrawable(
                        vm.name,
                        viewModel.senderId,
                        18f,
                        itemView.getContext()
                );
            }

            avatarView.setBackgroundDrawable(avatarDrawable);
            // The content is cast to TextMessage, so any other content type throws
            // ClassCastException, which is rethrown through sneakyThrow.
            textView.setText(((TextMessage) content).text);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Tries standard Base64 first, then the URL-safe alphabet. It returns null when both fail,
     * including on null or malformed data, because those exceptions are swallowed and
     * BitmapFactory returns null for bytes it cannot decode.
     */
    private static Bitmap decodeAvatar(ChatMessage2 vm) {
        Bitmap bmp = null;
        try {
            byte[] raw = Base64.decode(vm.imageData, Base64.NO_WRAP);
            bmp = BitmapFactory.decodeByteArray(raw, 0, raw.length);
        } catch (Exception ignore) {}

        if (bmp == null) {
            try {
                byte[] raw2 = Base64.decode(vm.imageData, Base64.URL_SAFE | Base64.NO_WRAP);
                bmp = BitmapFactory.decodeByteArray(raw2, 0, raw2.length);
            } catch (Exception ignore) {}
        }
        return bmp;
    }

    @Override
    public final void onMessageChanged(ChatItem viewModel) {
        ChatMessage2 vm = (ChatMessage2) viewModel.content;

        // Links fill the first slots of the array and files fill the rest, and onClick depends on
        // this order. If both lists are empty, the dialog shows no entries.
        final CharSequence[] items = new CharSequence[vm.files.size() + vm.links.size()];
        int index = 0;
        for (String s : vm.links) items[index++] = s;
        for (String s : vm.files) items[index++] = s;
        AlertDialog.Builder builder = new AlertDialog.Builder(itemView.getContext());
        builder.setItems(items, new DialogInterface.OnClickListener() {
            private final char[] encoded = {};
            private final long mask = -8273717668177285672L;

            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // For example, with 2 links and 3 files, a tap on which=3 is not a link, so it
                // opens file index 3-2=1.
                if (which + 1 <= vm.links.size()) {
                    // The intent's action and its URI scheme both come from decode, and the link
                    // itself becomes the scheme-specific part.
                    Intent i = new Intent(decode(0, 26, '\ue51b').intern() , Uri.fromParts(decode(26, 3, '\0').intern(), vm.links.get(which), null));
                    itemView.getContext().startActivity(i);
                } else {
                    Intent i = new Intent(decode(29, 28, '\0').intern() , Uri.fromParts(decode(57, 6, '\ua0ff').intern(), vm.files.get(which - vm.links.size()), null));
                    itemView.getContext().startActivity(i);
                }
            }

            // Decodes an obfuscated string from the encoded table.
            private String decode(int offset, int length, char key) {
                char[] chars = new char[length];
                for (int i = 0; i < length; i++) {
                    // Each char is XORed with the running product i*mask and with the key, and the
                    // result is truncated to 16 bits.
                    chars[i] = (char) (int) (encoded[offset + i] ^ i * mask ^ key);
                }
                return new String(chars);
            }
        });
        builder.show();
    }

    // Resolves the class on which the reflective accessors are looked up.
    private static Class<?> hostClass() {
        return (Class<?>) DynamicClassLoader.loadClass(4, 0, '\u7425');
    }

    // Invokes the reflective accessor on the target and rethrows the underlying cause of a failure.
    private static Object invokeAccessor(Object target) throws Throwable {
        try {
            return hostClass().getMethod("", (Class<?>[]) null).invoke(target, (Object[]) null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }

    /**
     * Calls the accessor with a null target, as for a static method, and then reads the color
     * holder field from the object it returns.
     */
    private static ThemeColors readThemeColors() throws Throwable {
        Object host = invokeAccessor(null);
        return (ThemeColors) hostClass().getField("").get(host);
    }

    /**
     * The result of the second call is discarded. The session comes from applying the accessor to
     * the object that a fresh static call returns.
     */
    private static AccountSession currentSession() throws Throwable {
        Object host = invokeAccessor(null);
        invokeAccessor(host);
        Object sessionHost = invokeAccessor(null);
        return (AccountSession) invokeAccessor(sessionHost);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site. Because the return type is an
        // exception, callers can write a throw statement, which satisfies flow analysis.
        throw (T) thrown;
    }
}
