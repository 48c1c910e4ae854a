package app.ui;

/** A group member suggested after "@": the name and nick shown, with the typed query that each matched. */
public final class Mention {
    public final int id;
    public final String text;
    public final String subtext;
    public final String query;
    public final String subQuery;

    public Mention(int id, String text, String subtext, String query, String subQuery) {
        this.id = id;
        this.text = text;
        this.subtext = subtext;
        this.query = query;
        this.subQuery = subQuery;
    }
}
