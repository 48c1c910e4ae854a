package app.ui;

/** The value that a DataSetting keeps; its holder reads it through the setting's listeners. */
public final class Data {
}
