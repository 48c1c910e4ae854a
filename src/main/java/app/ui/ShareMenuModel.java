package app.ui;

/** The items of the attachment menu. */
public final class ShareMenuModel {

    /** One button of the menu: its view id, label, and either a background resource or an icon on a colour. */
    public static final class ShareItem {
        public final int viewId;
        public final String label;
        public final int backgroundRes;
        public final int iconRes;
        public final int selectorRes;

        public ShareItem(int viewId, String label, int backgroundRes) {
            this(viewId, label, backgroundRes, 0, 0);
        }

        public ShareItem(int viewId, int iconRes, int selectorRes, String label) {
            this(viewId, label, 0, iconRes, selectorRes);
        }

        private ShareItem(int viewId, String label, int backgroundRes, int iconRes, int selectorRes) {
            this.viewId = viewId;
            this.label = label;
            this.backgroundRes = backgroundRes;
            this.iconRes = iconRes;
            this.selectorRes = selectorRes;
        }
    }
}
