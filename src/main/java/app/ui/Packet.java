package app.ui;

import java.io.IOException;

/**
 * Transport packet: a type byte followed by the body that writeTo produces. The reader
 * constructor reads the body; the type byte has been read by then.
 */
public abstract class Packet {
    protected Packet() {
    }

    protected Packet(CodedInputReader reader) throws IOException {
        readFrom(reader);
    }

    protected abstract byte getType();

    protected abstract void writeTo(PacketWriter writer) throws IOException;

    protected abstract void readFrom(CodedInputReader reader) throws IOException;

    public final byte[] toByteArray() throws IOException {
        PacketWriter writer = new PacketWriter();
        writer.writeByte(getType());
        writeTo(writer);
        return writer.toByteArray();
    }
}
