package app.ui;

/** A bot's command suggested after "/": its name and what it does. */
public final class Tag {
    public final String name;
    public final String hint;

    public Tag(String name, String hint) {
        this.name = name;
        this.hint = hint;
    }
}
