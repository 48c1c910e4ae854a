package app.ui;

/**
 * A call signalling message whose type this side does not know; its body is kept as it came.
 */
public final class UnknownMessage extends Message {
    public final int type;
    public final byte[] body;

    public UnknownMessage(int type, byte[] body) {
        this.type = type;
        this.body = body;
    }

    @Override
    public final int messageType() {
        return type;
    }

    @Override
    public final void read(AnimatorRes reader) {
    }

    @Override
    public final void write(FieldWriter writer) {
        writer.output.writeRawBytes(body, body.length);
    }

    @Override
    public final String toString() {
        return "struct Unknown{type=" + type + ", size=" + body.length + "}";
    }
}
