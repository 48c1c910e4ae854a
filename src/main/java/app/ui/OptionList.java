package app.ui;

/** The choices that a dialog offers. */
public final class OptionList {
    private OptionList() {
    }

    /** One choice, with the permissions that it needs. */
    public static final class OptionItem {
        public final String[] permissions;

        public OptionItem(String... permissions) {
            this.permissions = permissions;
        }
    }
}
