/*
 * A packet that carries an int version and a byte array. It is written as the version, the length
 * and then the bytes, and read back in the same order. Unlike the other packets here, its getType,
 * writeTo and readFrom are public.
 */
package app.ui;

import java.io.IOException;

public final class UpdateMessage extends Packet {

    public int version;
    public byte[] data;

    public UpdateMessage(CodedInputReader reader) throws IOException {
        super(reader);
    }

    public UpdateMessage(int version, byte[] data) {
        this.version = version;
        this.data = data;
    }

    @Override
    public final byte getType() {
        return 0x00;
    }

    @Override
    public final void writeTo(PacketWriter packetWriter) {
        packetWriter.writeInt32(version);
        // data must be non-null, because its length is written first.
        packetWriter.writeLength(data.length);
        packetWriter.writeBytes(data, data.length);
    }

    @Override
    public final void readFrom(CodedInputReader reader) throws IOException {
        this.version = reader.readInt32();
        this.data = reader.readBytes();
    }

    @Override
    public final String toString() {
        // Shows only the version and leaves the data out.
        return "Update["+version+"]";
    }
}
