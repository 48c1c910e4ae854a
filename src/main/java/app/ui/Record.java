package app.ui;

import java.io.IOException;

/**
 * A codec struct whose class names its parts readFrom and writeTo.
 */
public abstract class Record extends Item {
    @Override
    public abstract void readFrom(AnimatorRes reader) throws IOException;

    @Override
    public abstract void writeTo(FieldWriter writer) throws IOException;
}
