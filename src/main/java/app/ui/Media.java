package app.ui;

/** The value that a MediaSetting keeps; its holder reads it through getMedia and the setting's listeners. */
public final class Media {
}
