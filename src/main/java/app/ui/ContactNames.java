package app.ui;

/**
 * The texts of service messages: a text by key (as TimeFormatter finds it) with {name} replaced by
 * the sender's name, and names of users joined for {name_added} and {name_kicked}; and the letter a contact is listed
 * under.
 */
public final class ContactNames {
    private final AccountSession session;

    public ContactNames(AccountSession session) {
        this.session = session;
    }

    /** The first letter of the name, upper case, or "#" for names without one. */
    public static String displayName(String name) {
        String trimmed = name == null ? "" : name.trim();
        if (trimmed.isEmpty() || !Character.isLetter(trimmed.codePointAt(0))) {
            return "#";
        }
        return new String(Character.toChars(trimmed.codePointAt(0))).toUpperCase();
    }

    public final String getString(String key) {
        return session.getFormatter().format(key, 1);
    }

    public final String getAppName() {
        return session.getContext().getString(R.string.app_name);
    }

    public final String resolve(int senderId, String key) {
        return getString(key).replace("{name}", nameOf(senderId));
    }

    public final String formatNames(int[] userIds) {
        StringBuilder names = new StringBuilder();
        for (int userId : userIds) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(nameOf(userId));
        }
        return names.toString();
    }

    /** The texts of the messages, oldest first, one a line, as they are copied. */
    public final String format(ChatItem[] items) {
        ChatItem[] sorted = items.clone();
        java.util.Arrays.sort(sorted, (a, b) -> Long.compare(a.timestamp, b.timestamp));
        StringBuilder text = new StringBuilder();
        for (ChatItem item : sorted) {
            if (item.content instanceof TextNode) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(((TextNode) item.content).text);
            }
        }
        return text.toString();
    }

    private String nameOf(int userId) {
        BlockedUser user = session.getMemberRepository().get(userId);
        return user != null && user.displayName.getValue() != null ? user.displayName.getValue() : "";
    }
}
