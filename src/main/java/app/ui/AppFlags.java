package app.ui;

/** Layout switches of the message list: a compact layout, and animations in it. */
public final class AppFlags {
    public boolean useCompactLayout;
    public boolean useAnimations;
}
