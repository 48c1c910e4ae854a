package app.ui;

/** Settings of the main screen's search. */
public final class Prefs {
    public final BooleanSetting searchEnabled = new BooleanSetting("search.enabled", true);
    public final BooleanSetting searchHidden = new BooleanSetting("search.hidden", false);
}
