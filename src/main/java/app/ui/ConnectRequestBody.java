package app.ui;

/**
 * Request: call the target (the sessions send both options as false); the reply (DoCall) gives the call
 * id and its call bus.
 */
public final class ConnectRequestBody {
    public final Object target;
    public final long timeoutMs;
    public final Boolean video;
    public final Boolean option;
    public final boolean autoRetry;

    public ConnectRequestBody(Object target, long timeoutMs, Boolean video, Boolean option, boolean autoRetry) {
        this.target = target;
        this.timeoutMs = timeoutMs;
        this.video = video;
        this.option = option;
        this.autoRetry = autoRetry;
    }

    @Override
    public String toString() {
        return "ConnectRequestBody{" + "target=" + target + ", " + "timeoutMs=" + timeoutMs + ", " + "video=" + video + ", " + "option=" + option + ", " + "autoRetry=" + autoRetry + "}";
    }
}
