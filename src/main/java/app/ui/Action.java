package app.ui;

/** A change that a settings row applies when it is tapped, such as flipping one stored flag. */
public interface Action {
    void apply();
}
