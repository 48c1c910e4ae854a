package app.ui;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Handles the chat menu: item 0 makes a reflective call with the activity and target id, item 1
 * starts an intent for the target, and item 2 opens a confirmation dialog. Any other index does
 * nothing.
 */
final class ChatActionClickListener implements DialogInterface.OnClickListener {
    private final ChatListFragment fragment;
    private final ChatMessage message;
    private final ChatMenuState menuState;

    public ChatActionClickListener(ChatListFragment fragment, ChatMessage message, ChatMenuState menuState) {
        this.fragment = fragment;
        this.message = message;
        this.menuState = menuState;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            ChatListFragment chatFragment = this.fragment;
            ChatMessage chatMessage = this.message;
            ChatMenuState chatMenuState = this.menuState;
            if (i == 0) {
                Object instance;
                try {
                    instance = ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                u399 activity = chatFragment.ˏॱ();
                int targetId = chatMessage.target.id;
                try {
                    // Filled to match the (Context, int) signature: activity first, then the
                    // target id, autoboxed.
                    Object[] args = new Object[2];
                    args[1] = targetId;
                    args[0] = activity;
                    ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("\u02ca", Context.class, int.class).invoke(instance, args);
                    return;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else if (i == 1) {
                chatFragment.ˏ(IntentFactory.createIntent(chatMessage.target.id, chatFragment.ˏॱ()));
                return;
            } else if (i == 2) {
                // Both strings depend on type == 1. The flags then decide which one becomes the
                // dialog text.
                int titleId = chatMenuState.type == 1 ? AppResources.Strings.alert_delete_channel_title : AppResources.Strings.alert_delete_group_title;
                int messageId = chatMenuState.type == 1 ? AppResources.Strings.alert_leave_channel_message : AppResources.Strings.alert_leave_group_message;
                ufb59.If alertBuilder = new ufb59.If(chatFragment.ˏॱ());
                // The title string is used only when groupFlag is false and channelFlag is true;
                // otherwise the message string is used. Either is formatted with the chat text.
                String formattedString = chatFragment.ˏ(!chatMenuState.groupFlag.getFlag().booleanValue() && chatMenuState.channelFlag.getFlag().booleanValue() ? titleId : messageId, chatMessage.text);
                alertBuilder.ˊ.ॱॱ = formattedString;
                int string = AppResources.Strings.dialog_cancel;
                alertBuilder.ˊ.ʼ = alertBuilder.ˊ.ˋ.getText(string);
                // The cancel button gets no listener.
                alertBuilder.ˊ.ˋॱ = null;
                // The confirm label is the leave text when groupFlag is set, otherwise the delete
                // text. LeaveGroupClickListener checks the same flag first, so the label and the
                // action agree.
                string = chatMenuState.groupFlag.getFlag().booleanValue() ? AppResources.Strings.alert_leave_group_yes : AppResources.Strings.alert_delete_group_yes;
                LeaveGroupClickListener leaveGroupClickListener = new LeaveGroupClickListener(chatFragment, chatMenuState, chatMessage);
                alertBuilder.ˊ.ʽ = alertBuilder.ˊ.ˋ.getText(string);
                alertBuilder.ˊ.ᐝ = leaveGroupClickListener;
                alertBuilder.ˋ();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
