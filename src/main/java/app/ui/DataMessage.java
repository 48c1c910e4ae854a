/*
 * A packet that carries a long token and a byte array. writeTo emits the token, then the array
 * length, then the bytes, and readFrom reads the token and then the array in that same order.
 */
package app.ui;

import java.io.IOException;

public final class DataMessage extends Packet {

    public long token;
    public byte[] data;

    public DataMessage(CodedInputReader reader) throws IOException {
        super(reader);
    }

    @Override
    protected final byte getType() {
        return (byte)0xe3;
    }

    @Override
    protected final void writeTo(PacketWriter packetWriter) {
        packetWriter.writeInt64(token);
        // data must not be null, because its length is read here before anything is written.
        packetWriter.writeLength(data.length);
        packetWriter.writeBytes(data, data.length);
    }

    @Override
    protected final void readFrom(CodedInputReader reader) throws IOException {
        this.token = reader.readInt64();
        this.data = reader.readBytes();
    }

    public DataMessage(long token, byte[] data) {
        this.token = token;
        this.data = data;
    }
}
