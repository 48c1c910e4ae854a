/*
 * A packet that pairs a request id with a response id and an int status. They are written and read
 * in that order: two 64-bit values, then one 32-bit value.
 */
package app.ui;

import java.io.IOException;

public final class UnsentResponse extends Packet {

    public long requestId;
    public long responseId;
    /**
     * status is private and has no accessor here, so only readFrom and writeTo use it.
     */
    private int status;

    public UnsentResponse(CodedInputReader reader) throws IOException {
        super(reader);
    }

    @Override
    protected final byte getType() {
        return (byte) 0x08;
    }

    @Override
    protected final void writeTo(PacketWriter packetWriter) {
        packetWriter.writeInt64(this.requestId);
        packetWriter.writeInt64(this.responseId);
        packetWriter.writeInt32(this.status);
    }

    @Override
    protected final void readFrom(CodedInputReader reader) throws IOException {
        this.requestId = reader.readInt64();
        this.responseId = reader.readInt64();
        this.status = reader.readInt32();
    }

    @Override
    public final String toString() {
        // Shows the two ids as request->response and leaves out status.
        return "UnsentResponse["+requestId+"->"+responseId+"]";
    }
}
