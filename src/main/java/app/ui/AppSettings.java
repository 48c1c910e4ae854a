/*
 * Reads and writes account preferences through one Store, each under a fixed dotted key; every
 * boolean getter falls back to true when its key was never stored, so a new account starts with
 * all notification options on.
 */
package app.ui;

/** The notification settings and the chat wallpaper of the account, kept in its store. */
public final class AppSettings {
    private final Store store;

    public AppSettings(Store store) {
        this.store = store;
    }

    /** The store itself, for the values that the screens keep under their own keys (the chosen sound). */
    public Store getEditor() {
        // Hands out the very Store instance this class reads, so values written through it under
        // the same keys are what these getters return.
        return store;
    }

    public boolean isConversationTonesEnabled() {
        // A missing key counts as enabled; every other notification getter below uses the same
        // default.
        return store.getBoolean("notifications.tones", true);
    }

    public void setConversationTonesEnabled(boolean enabled) {
        store.putBoolean("notifications.tones", enabled);
    }

    public boolean isVibrationEnabled() {
        return store.getBoolean("notifications.vibration", true);
    }

    public void setVibrationEnabled(boolean enabled) {
        store.putBoolean("notifications.vibration", enabled);
    }

    public boolean isGroupEnabled() {
        return store.getBoolean("notifications.group", true);
    }

    public void setGroupEnabled(boolean enabled) {
        store.putBoolean("notifications.group", enabled);
    }

    public boolean isGroupMentionsEnabled() {
        return store.getBoolean("notifications.group_mentions", true);
    }

    public void setGroupMentionsEnabled(boolean enabled) {
        store.putBoolean("notifications.group_mentions", enabled);
    }

    public boolean isTitlesEnabled() {
        return store.getBoolean("notifications.titles", true);
    }

    public void setTitlesEnabled(boolean enabled) {
        store.putBoolean("notifications.titles", enabled);
    }

    public boolean isSoundEnabled() {
        return store.getBoolean("notifications.sound", true);
    }

    public void setSoundEnabled(boolean enabled) {
        store.putBoolean("notifications.sound", enabled);
    }

    public String getWallpaperName() {
        // No default is passed here, so what an unset wallpaper yields is up to Store.getString.
        return store.getString("chat.wallpaper");
    }

    public void setWallpaperName(String name) {
        store.putString("chat.wallpaper", name);
    }
}
