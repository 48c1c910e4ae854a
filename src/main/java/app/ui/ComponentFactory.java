package app.ui;

/** Creates the actor that a {@link ComponentRegistry} registration runs. */
public interface ComponentFactory {
    Session create();
}
