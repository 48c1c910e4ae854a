package app.ui;

/** Ends the process and keeps the device awake while actors work. */
public interface ProcessControl {
    void killProcess();

    CompletionSignal createSink();
}
