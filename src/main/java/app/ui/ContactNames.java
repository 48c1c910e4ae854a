package app.ui;

/** The letter a contact is listed under: the first letter of its name, upper case, or "#" for names without one. */
public final class ContactNames {
    private ContactNames() {
    }

    public static String displayName(String name) {
        String trimmed = name == null ? "" : name.trim();
        if (trimmed.isEmpty() || !Character.isLetter(trimmed.codePointAt(0))) {
            return "#";
        }
        return new String(Character.toChars(trimmed.codePointAt(0))).toUpperCase();
    }
}
