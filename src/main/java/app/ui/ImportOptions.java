package app.ui;

/** The options of a contact import; DEFAULT sets none, and fields it does not know are kept. */
public final class ImportOptions extends Item {
    public static final ImportOptions DEFAULT = new ImportOptions();
}
