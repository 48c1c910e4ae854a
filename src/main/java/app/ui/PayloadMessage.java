/*
 * A packet that carries a sequence number, an array of long ids and a byte payload. It writes the
 * sequence, the ids, the payload length and then the payload bytes, and readFrom reads the
 * sequence, the ids and then the payload in the same order, so the two methods must change
 * together.
 */
package app.ui;

import java.io.IOException;

public final class PayloadMessage extends Packet {

    public long sequence;
    public byte[] payload;
    public long[] ids;

    public PayloadMessage(CodedInputReader reader) throws IOException {
        super(reader);
    }

    @Override
    protected final void writeTo(PacketWriter packetWriter) {
        packetWriter.writeInt64(sequence);
        packetWriter.writeLongs(ids);
        packetWriter.writeLength(payload.length);
        packetWriter.writeBytes(payload, payload.length);
    }

    @Override
    protected final void readFrom(CodedInputReader reader) throws IOException {
        this.sequence = reader.readInt64();
        this.ids = reader.readInt64s();
        this.payload = reader.readBytes();
    }

    @Override
    protected final byte getType() {
        return (byte) 0xe1;
    }
}
