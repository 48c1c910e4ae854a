package app.ui;

/** The selected items of a shared-media list; BaseMediaAdapter keeps one and selects nothing yet. */
final class MediaSelection {
}
