package app.ui;

/** The models of the server's updates. */
public final class UpdateModels {
    private UpdateModels() {
    }

    /** One update model of a state list. */
    public static class Model {
    }
}
