package app.ui;

/** A source of a boolean state, such as the checked state that a settings toggle shows. */
public interface BooleanSource {
    boolean isChecked();
}
