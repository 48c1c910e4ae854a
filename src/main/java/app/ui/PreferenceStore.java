package app.ui;

/** Holder of the preference type that {@link ResponseContext.Record} refers to. */
public final class PreferenceStore {
    private PreferenceStore() {
    }

    public static final class Preference {
    }
}
