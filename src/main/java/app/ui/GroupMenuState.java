package app.ui;

/** Makes the state of a group's screens from its description. */
public final class GroupMenuState {
    public static ChatMenuState createTask(ChatInfo info) {
        return new ChatMenuState(info);
    }
}
