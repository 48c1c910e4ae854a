package app.ui;

/** Settings of a chat that its admins change. */
public final class ChatSettings {
    /** The permission flags of a group or channel, as loaded and sent back. */
    public static final class PermissionsModel {
        public AdminSettings settings;

        public PermissionsModel(AdminSettings settings) {
            this.settings = settings;
        }
    }
}
