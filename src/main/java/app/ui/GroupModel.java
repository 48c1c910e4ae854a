package app.ui;

/** The groups of the signed-in user. */
public final class GroupModel {
    /** One group of the list: its id and title. */
    public static final class GroupItem {
        public final int id;
        public final String title;

        public GroupItem(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }
}
