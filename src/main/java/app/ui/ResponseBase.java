package app.ui;

import java.io.IOException;

/**
 * An RPC message (a response, or a tuple carried in one) with its type id.
 */
public abstract class ResponseBase extends Item implements Reply {
    public abstract int getTypeId();

    public abstract void read(AnimatorRes reader) throws IOException;

    public abstract void write(FieldWriter writer) throws IOException;

    @Override
    public final void readFields(AnimatorRes reader) throws IOException {
        read(reader);
    }

    @Override
    public final void writeFields(FieldWriter writer) throws IOException {
        write(writer);
    }
}
