/*
 * Re-declares the inherited readFrom and writeTo as abstract and makes valueType, read and write
 * final forwarders. A subclass therefore supplies only getTypeId, readFrom and writeTo, and parse
 * and toBytes reach them.
 */
package app.ui;

import java.io.IOException;

/**
 * A Value whose class names its parts getTypeId, readFrom and writeTo.
 */
public abstract class WireValue extends Value {
    public abstract int getTypeId();

    @Override
    public abstract void readFrom(AnimatorRes reader) throws IOException;

    @Override
    public abstract void writeTo(FieldWriter writer) throws IOException;

    @Override
    public final int valueType() {
        return getTypeId();
    }

    @Override
    public final void read(AnimatorRes reader) throws IOException {
        readFrom(reader);
    }

    @Override
    public final void write(FieldWriter writer) throws IOException {
        writeTo(writer);
    }
}
