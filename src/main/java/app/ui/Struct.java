package app.ui;

import java.io.IOException;

/**
 * Base of the codec structs that read and write their own fields.
 */
public abstract class Struct extends Item {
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
