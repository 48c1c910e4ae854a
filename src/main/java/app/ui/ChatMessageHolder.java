package app.ui;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class ChatMessageHolder extends MessageViewHolder implements BubbleView.ClickCallback, BubbleView.LongClickCallback, View.OnClickListener, View.OnLongClickListener {
    // Branch counters that steer the redundant parity checks below.
    private static int opSeed = 0;
    private static int opCounter = 1;
    private static char gridWidth = '\u0002';
    private static char[] alphabet = {};
    protected ChatItem currentMessage;
    protected Spannable messageText;
    private boolean highlighted;
    ChatAdapter adapter;
    private BubbleView bubbleView;
    private boolean compact;

    public ChatMessageHolder(ChatAdapter chatAdapter, View view, boolean z) {
        super(view);
        this.adapter = chatAdapter;
        this.bubbleView = (BubbleView) view;
        this.compact = z;
        if (z) {
            BubbleView bubbleView2 = this.bubbleView;
            bubbleView2.mode = 2;
            bubbleView2.avatarVisible = false;
            bubbleView2.avatarFrame.setVisibility(8);
            bubbleView2.getContainer().setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
            bubbleView2.requestLayout();
            int step = opCounter + 119;
            opSeed = step % 128;
            if (step % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return;
        }
        this.bubbleView.setOnClickListener((View.OnClickListener) this);
        this.bubbleView.setOnClickListener((BubbleView.ClickCallback) this);
        this.bubbleView.setOnLongClickListener((View.OnLongClickListener) this);
        this.bubbleView.setOnLongClickListener((BubbleView.LongClickCallback) this);
        int step = opCounter + 47;
        opSeed = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public final void bind(ChatItem chatItem, ChatItem previous, long time, long time1, ContentModels.Content content) {
        int int0 = 2 % 2;
        boolean idChanged;
        if (this.currentMessage != null) {
            int step = opCounter + 15;
            opSeed = step % 128;
            idChanged = this.currentMessage.id != chatItem.id;
        } else {
            idChanged = true;
        }
        this.currentMessage = chatItem;
        boolean showTime;
        if (previous != null) {
            if (!TimeFormatter2.isSameDay(previous.timestamp, chatItem.timestamp)) {
                int step = opSeed + 61;
                opCounter = step % 128;
                showTime = true;
            } else {
                showTime = false;
            }
        } else {
            showTime = true;
        }
        if (showTime) {
            int step = opCounter + 77;
            opSeed = step % 128;
            BubbleView bubbleView0 = this.bubbleView;
            long time_2 = chatItem.timestamp;
            if (step % 2 == 0) {
                bubbleView0.timeVisible = true;
                bubbleView0.timeView.setText(TimeFormatter2.formatDate(time_2));
                bubbleView0.timeView.setVisibility(0);
                bubbleView0.requestLayout();
            } else {
                bubbleView0.timeVisible = true;
                bubbleView0.timeView.setText(TimeFormatter2.formatDate(time_2));
                bubbleView0.timeView.setVisibility(0);
                bubbleView0.requestLayout();
            }
        } else {
            BubbleView bubbleView2 = this.bubbleView;
            if (bubbleView2.timeVisible) {
                bubbleView2.timeView.setVisibility(8);
                bubbleView2.timeVisible = false;
                bubbleView2.requestLayout();
            }
        }
        if (chatItem.id == this.adapter.selectedId) {
            BubbleView bubbleView4 = this.bubbleView;
            if (!bubbleView4.innerShown) {
                bubbleView4.innerShown = true;
                bubbleView4.innerView.setVisibility(0);
                bubbleView4.requestLayout();
            }
        } else {
            BubbleView bubbleView5 = this.bubbleView;
            if (bubbleView5.innerShown) {
                bubbleView5.innerShown = false;
                bubbleView5.innerView.setVisibility(8);
                bubbleView5.requestLayout();
            }
        }
        if (!this.compact) {
            int step = opCounter + 121;
            opSeed = step % 128;
            int senderId = chatItem.senderId;
            AccountSession component = appComponent();
            if (senderId != component.getUserId()) {
                boolean stateMatches;
                if (this.adapter.callbacks.getModel().type == 2) {
                    int check = opCounter + 121;
                    opSeed = check % 128;
                    if (check % 2 != 0) {
                        AccountSession members = appComponent();
                        stateMatches = ((BlockedUser) members.getMemberRepository().get(chatItem.senderId)).displayName.getValue()
                                .equals(decode(new char[]{}, (byte) 57, 4).intern());
                    } else {
                        AccountSession members = appComponent();
                        stateMatches = ((BlockedUser) members.getMemberRepository().get(chatItem.senderId)).displayName.getValue()
                                .equals(decode(new char[]{}, (byte) 110, 3).intern());
                    }
                } else {
                    stateMatches = false;
                }
                BubbleView bubbleView6 = this.bubbleView;
                boolean showAvatar;
                if (this.adapter.callbacks.getModel().type == 2) {
                    showAvatar = true;
                } else if (flags().useCompactLayout) {
                    showAvatar = !flags().useAnimations && this.adapter.callbacks.getModel().type == 1;
                } else {
                    showAvatar = true;
                }
                int menuStateId;
                if (stateMatches) {
                    int check = opCounter + 5;
                    opSeed = check % 128;
                    menuStateId = this.adapter.callbacks.getModel().id;
                } else {
                    menuStateId = 0;
                }
                bubbleView6.mode = 0;
                bubbleView6.avatarVisible = showAvatar;
                if (showAvatar) {
                    AccountSession members = appComponent();
                    BlockedUser record0 = (BlockedUser) members.getMemberRepository().get(senderId);
                    bubbleView6.avatarFrame.setVisibility(0);
                    if (menuStateId != 0) {
                        AvatarFrameView avatarFrameView2 = bubbleView6.avatarFrame;
                        AccountSession menus = (AccountSession) invokeHidden(invokeHidden(null));
                        ChatMenuState b2 = (ChatMenuState) menus.getGroupRepository().get(menuStateId);
                        avatarFrameView2.avatarView.loadAvatar(null, b2.title.getValue(), b2.id);
                    } else {
                        bubbleView6.avatarFrame.avatarView.loadAvatar(record0.avatar.getValue(), record0.displayName.getValue(), record0.userId);
                    }
                    bubbleView6.avatarFrame.setOnClickListener(new BubbleView.ClickHandler(bubbleView6, senderId));
                    bubbleView6.avatarFrame.setOnLongClickListener(new BubbleView.LongClickHandler(bubbleView6, senderId));
                } else {
                    bubbleView6.avatarFrame.setVisibility(8);
                    FileImageView fileImageView0 = bubbleView6.avatarFrame.avatarView;
                    if (fileImageView0.loadingRequest != null) {
                        fileImageView0.loadingRequest.cancel();
                        fileImageView0.loadingRequest = null;
                    }
                    fileImageView0.boundKey = 0L;
                    fileImageView0.setImageURI(Uri.EMPTY);
                }
                bubbleView6.getContainer().setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
            } else {
                BubbleView bubbleView8 = this.bubbleView;
                bubbleView8.mode = 1;
                bubbleView8.avatarVisible = false;
                bubbleView8.avatarFrame.setVisibility(8);
                FileImageView fileImageView1 = bubbleView8.avatarFrame.avatarView;
                if (fileImageView1.loadingRequest != null) {
                    int check = opCounter + 89;
                    opSeed = check % 128;
                    fileImageView1.loadingRequest.cancel();
                    fileImageView1.loadingRequest = null;
                    if (check % 2 != 0) {
                        int fault = 10 / 0;
                    }
                }
                fileImageView1.boundKey = 0L;
                fileImageView1.setImageURI(Uri.EMPTY);
                bubbleView8.getContainer().setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
                bubbleView8.requestLayout();
            }
        }
        BubbleView bubbleView9 = this.bubbleView;
        ChatAdapter chatAdapter0 = this.adapter;
        ChatItem chatItem2 = this.currentMessage;
        bubbleView9.setBubbleSelected(chatAdapter0.selectedItems.containsKey(chatItem2.id));
        this.highlighted = false;
        if (content != null) {
            this.messageText = content.text;
            if (this.messageText != null) {
                int step = opSeed + 111;
                opCounter = step % 128;
                ClickSpan[] arr_clickSpan = this.messageText.getSpans(0, this.messageText.length(), ClickSpan.class);
                for (int index = 0; index < arr_clickSpan.length; index++) {
                    int check = opCounter + 87;
                    opSeed = check % 128;
                    if (arr_clickSpan[index].highlighted) {
                        this.highlighted = true;
                    }
                }
            }
        }
        this.onBindMessage(chatItem, time, time1, idChanged, content);
    }

    @Override
    public final void onPositionChanged(int int0) {
        int int1 = 2 % 2;
        int step = opSeed + 5;
        opCounter = step % 128;
        if (step % 2 != 0) {
            this.adapter.callbacks.onPositionChanged(int0);
        } else {
            this.adapter.callbacks.onPositionChanged(int0);
            int fault = 72 / 0;
        }
    }

    @Override
    public final void onPositionHover(int int0) {
        int int1 = 2 % 2;
        int step = opCounter + 11;
        opSeed = step % 128;
        if (step % 2 == 0) {
            this.adapter.callbacks.onPositionHover(int0);
        } else {
            this.adapter.callbacks.onPositionHover(int0);
            ((ChatMessageHolder) null).hashCode();
        }
    }

    @Override
    public final void onClick(View view0) {
        int int0 = 2 % 2;
        if (this.currentMessage != null) {
            int step = opSeed + 11;
            opCounter = step % 128;
            boolean handled;
            if (step % 2 == 0) {
                handled = this.adapter.callbacks.onMessageClick(this.currentMessage);
                ((ChatMessageHolder) null).hashCode();
            } else {
                handled = this.adapter.callbacks.onMessageClick(this.currentMessage);
            }
            if (!handled) {
                int before = opSeed + 95;
                opCounter = before % 128;
                this.onMessageChanged(this.currentMessage);
                int after = opCounter + 53;
                opSeed = after % 128;
            }
        }
        int step = opSeed + 53;
        opCounter = step % 128;
        if (step % 2 == 0) {
            ((ChatMessageHolder) null).hashCode();
        }
    }

    @Override
    public boolean onLongClick(View view0) {
        int int0 = 2 % 2;
        int step = opSeed + 71;
        opCounter = step % 128;
        if (this.currentMessage != null) {
            int before = opSeed + 61;
            opCounter = before % 128;
            boolean var = this.adapter.callbacks.onMessageLongClick(this.currentMessage, this.highlighted);
            int after = opCounter + 105;
            opSeed = after % 128;
            if (after % 2 != 0) {
                int fault = 92 / 0;
            }
            return var;
        }
        return false;
    }

    @Override
    public void recycle() {
        int int0 = 2 % 2;
        int step = opSeed + 55;
        opCounter = step % 128;
        this.currentMessage = null;
        int after = opSeed + 111;
        opCounter = after % 128;
    }

    protected final void applyText(TextView textView0) {
        int int0 = 2 % 2;
        int step = opCounter + 3;
        opSeed = step % 128;
        SpannableStringBuilder builder = null;
        if (step % 2 != 0) {
            Spannable spannable0 = this.messageText;
            ((ChatMessageHolder) null).hashCode();
            if (spannable0 != null) {
                builder = new SpannableStringBuilder(this.messageText).append(TimeFormatter2.formatSuffix(this.currentMessage.timestamp));
            }
        } else if (this.messageText != null) {
            builder = new SpannableStringBuilder(this.messageText).append(TimeFormatter2.formatSuffix(this.currentMessage.timestamp));
        }
        CharSequence charSequence0;
        if (builder != null) {
            charSequence0 = builder;
            int after = opCounter + 125;
            opSeed = after % 128;
        } else {
            charSequence0 = TimeFormatter2.formatSuffix(this.currentMessage.timestamp);
        }
        textView0.setText(charSequence0);
        textView0.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // Decodes character pairs through a grid of the alphabet table.
    private static String decode(char[] chars, byte shift, int length) {
        int step = opCounter + 101;
        opSeed = step % 128;
        char[] table;
        char width;
        char[] output;
        if (step % 2 != 0) {
            table = alphabet;
            width = gridWidth;
            output = new char[length];
            if (length * 4 != 0) {
                length--;
                output[length] = (char) (chars[length] - shift);
            }
        } else {
            table = alphabet;
            width = gridWidth;
            output = new char[length];
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (chars[length] - shift);
            }
        }
        if (length > 1) {
            int index = 0;
            while (index < length) {
                int check = opSeed + 51;
                opCounter = check % 128;
                char first = chars[index];
                char second = chars[index + 1];
                if (first == second) {
                    output[index] = (char) (first - shift);
                    output[index + 1] = (char) (second - shift);
                } else {
                    int row1 = CharCipher.rowOf(first, width);
                    int column1 = CharCipher.columnOf(first, width);
                    int row2 = CharCipher.rowOf(second, width);
                    int column2 = CharCipher.columnOf(second, width);
                    if (column1 == column2) {
                        int inner = opSeed + 27;
                        opCounter = inner % 128;
                        int nextRow1 = CharCipher.shift(row1, width);
                        int nextRow2 = CharCipher.shift(row2, width);
                        output[index] = table[CharCipher.indexOf(nextRow1, column1, width)];
                        output[index + 1] = table[CharCipher.indexOf(nextRow2, column2, width)];
                    } else if (row1 == row2) {
                        int nextColumn1 = CharCipher.shift(column1, width);
                        int nextColumn2 = CharCipher.shift(column2, width);
                        output[index] = table[CharCipher.indexOf(row1, nextColumn1, width)];
                        output[index + 1] = table[CharCipher.indexOf(row2, nextColumn2, width)];
                    } else {
                        output[index] = table[CharCipher.indexOf(row1, column2, width)];
                        output[index + 1] = table[CharCipher.indexOf(row2, column1, width)];
                    }
                }
                index += 2;
            }
        }
        String result = new String(output);
        int after = opCounter + 117;
        opSeed = after % 128;
        if (after % 2 != 0) {
            int fault = ((Object[]) null).length;
        }
        return result;
    }

    protected abstract void onBindMessage(ChatItem chatItem, long time, long time1, boolean idChanged, ContentModels.Content content);

    public void onMessageChanged(ChatItem chatItem0) {
        int int0 = 2 % 2;
        int step = opSeed + 121;
        opCounter = step % 128;
        if (step % 2 == 0) {
            int fault = 82 / 0;
        }
    }

    // Fetches the component through two reflective hops, as loaded at runtime.
    private static AccountSession appComponent() {
        invokeHidden(invokeHidden(null));
        return (AccountSession) invokeHidden(invokeHidden(null));
    }

    private static AppFlags flags() {
        Object holder = invokeHidden(null);
        try {
            return (AppFlags) ((Class<?>) HiddenClasses.load(4, 0, '\u7425')).getField("").get(holder);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static Object invokeHidden(Object target) {
        try {
            return ((Class<?>) HiddenClasses.load(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(target, (Object[]) null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
