package app.ui;

/** A dialog whose result is handed on: handleResult with the chosen result and its position, onResultCleared when none is left. */
public abstract class ResultDialogBase {
    /** Takes the result of a result dialog. */
    public interface Handler {
        void handleResult(ResultData result, int position);

        void onResultCleared();
    }

    protected abstract void handleResult(ResultData result, int position);

    protected abstract void onResultCleared();
}
