package app.ui;

/** Hears the compression of one video: it started, its progress (0..1), it ended. */
public interface CompressionListener {
    void notifyRinging();

    void notifyProgress(float value);

    void notifyEnded();
}
