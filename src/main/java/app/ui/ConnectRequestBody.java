package app.ui;

import java.io.IOException;

/**
 * Request: call the target (the sessions send both options as false); the reply (DoCall) gives the call
 * id and its call bus. Its type id, 2700, is this project's choice.
 */
public final class ConnectRequestBody extends RpcMessage<DoCall> {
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
    public final int getMessageType() {
        return 2700;
    }

    /** The target (a peer) packed in a long, as AvatarRequest.toValue gives it. */
    @Override
    public final void writeFields(FieldWriter writer) throws IOException {
        writer.writeInt64(1, ((AvatarRequest) target).toValue());
        writer.writeInt64(2, timeoutMs);
        writer.writeBool(3, Boolean.TRUE.equals(video));
        writer.writeBool(4, Boolean.TRUE.equals(option));
        writer.writeBool(5, autoRetry);
        super.writeFields(writer);
    }

    @Override
    public String toString() {
        return "ConnectRequestBody{" + "target=" + target + ", " + "timeoutMs=" + timeoutMs + ", " + "video=" + video + ", " + "option=" + option + ", " + "autoRetry=" + autoRetry + "}";
    }
}
