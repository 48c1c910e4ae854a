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

public final class ChatBubbleHolder extends ChatMessageHolder {

    private final TextView timeView;
    private final StateIconView stateIcon;

    private ViewGroup mainContainer;
    private FrameLayout bubbleLayout;
    private TextView textView;
    private ImageView avatarView;

    private int clockTint;
    private int fullCheckTint;
    private int lateCheckTint;
    private int earlyCheckTint;
    private int errorTint;

    public ChatBubbleHolder(ChatAdapter listener, View host) {
        super(listener, host, false);
        try {
            clockTint = readThemeColors().clockTint;
            fullCheckTint = readThemeColors().fullCheckTint;
            lateCheckTint = readThemeColors().lateCheckTint;
            earlyCheckTint = readThemeColors().earlyCheckTint;
            errorTint = readThemeColors().errorTint;
            stateIcon = host.findViewById(AppResources.ViewIds.stateIcon);
            timeView = host.findViewById(AppResources.ViewIds.time);
            timeView.setTextColor(readThemeColors().scrollbarColor);
            mainContainer = host.findViewById(AppResources.ViewIds.mainContainer);
            bubbleLayout = host.findViewById(AppResources.ViewIds.fl_bubble);
            textView = host.findViewById(AppResources.ViewIds.tv_text);
            textView.setTextColor(readThemeColors().bubbleInset);
            avatarView = host.findViewById(AppResources.ViewIds.contact_avatar);
            applyTheme();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    protected final void onBindMessage(ChatItem viewModel, long msgTsMs, long readTsMs,
                                 boolean isUnreadIncoming,
                                 ContentModels.Content content) {
        try {
            ChatMessage2 vm = (ChatMessage2) viewModel.payload;

            int senderId = viewModel.userId;
            int currentUserId = currentSession().getUserId();
            boolean isMine = senderId == currentUserId;

            if (isMine) {
                stateIcon.setVisibility(View.VISIBLE);
                switch (viewModel.state) {
                    case 2:
                        if (viewModel.time <= msgTsMs) {
                            stateIcon.setResource(AppResources.DrawableIds.msg_check_2);
                            stateIcon.setTint(earlyCheckTint);
                        } else if (viewModel.time <= readTsMs) {
                            stateIcon.setResource(AppResources.DrawableIds.msg_check_2);
                            stateIcon.setTint(lateCheckTint);
                        } else {
                            stateIcon.setResource(AppResources.DrawableIds.msg_check_1);
                            stateIcon.setTint(fullCheckTint);
                        }
                        break;
                    case 5:
                        stateIcon.setResource(AppResources.DrawableIds.msg_error);
                        stateIcon.setTint(errorTint);
                        break;
                    default:
                        stateIcon.setResource(AppResources.DrawableIds.msg_clock);
                        stateIcon.setTint(clockTint);
                        break;
                }
            } else {
                stateIcon.setVisibility(View.GONE);
            }

            applyText(timeView);

            if (viewModel.userId == currentSession().getUserId()){
                bubbleLayout.setBackgroundResource(AppResources.DrawableIds.conv_bubble_media_out);
            }else{
                bubbleLayout.setBackgroundResource(AppResources.DrawableIds.conv_bubble_media_in);
            }

            Bitmap bmp = decodeAvatar(vm);

            Drawable avatarDrawable;
            if (bmp != null) {
                Resources res = itemView.getContext().getResources();
                Bitmap scaled = Bitmap.createScaledBitmap(bmp,
                        DisplayMetricsHelper.dpToPx(48.0F),
                        DisplayMetricsHelper.dpToPx(48.0F),
                        false);

                RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(res, scaled);

                avatarDrawable = rounded;

                rounded.setCornerRadius(rounded.getIntrinsicHeight() / 2);
                rounded.setCircular(true);
            } else {
                avatarDrawable = new InitialsDrawable(
                        vm.name,
                        viewModel.userId,
                        18f,
                        itemView.getContext()
                );
            }

            avatarView.setBackgroundDrawable(avatarDrawable);
            textView.setText(((ContentModels.TextMessage) content).text);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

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
        ChatMessage2 vm = (ChatMessage2) viewModel.payload;

        final CharSequence[] items = new CharSequence[vm.files.size() + vm.links.size()];
        int index = 0;
        for (String s : vm.links) items[index++] = s;
        for (String s : vm.files) items[index++] = s;
        DialogCompat.AlertBuilder builder = new DialogCompat.AlertBuilder(itemView.getContext());
        builder.out.items = items;

        builder.out.onClickListener = new DialogInterface.OnClickListener() {
            private final char[] encoded = {};
            private final long mask = -8273717668177285672L;

            @Override
            public final void onClick(DialogInterface dialog, int which) {
                if (which + 1 <= vm.links.size()) {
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
                    chars[i] = (char) (int) (encoded[offset + i] ^ i * mask ^ key);
                }
                return new String(chars);
            }
        };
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

    private static ThemeColors readThemeColors() throws Throwable {
        Object host = invokeAccessor(null);
        return (ThemeColors) hostClass().getField("").get(host);
    }

    private static AccountSession currentSession() throws Throwable {
        Object host = invokeAccessor(null);
        invokeAccessor(host);
        Object sessionHost = invokeAccessor(null);
        return (AccountSession) invokeAccessor(sessionHost);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
