/*
 * Setting that holds a ChatUser under a key with a default; getChatUser returns the base class's
 * current value.
 */
package app.ui;

public final class ChatUserSetting extends ListOwner<ChatUser> {
    public ChatUserSetting(String key, ChatUser defaultValue) {
        super(key, defaultValue);
    }

    public ChatUser getChatUser() {
        return getValue();
    }
}
