/*
 * Holds one item's raw bytes and writes them as a length prefix followed by the bytes; the reader
 * constructor takes them back with readBytes.
 */
package app.ui;

import java.io.IOException;

/**
 * One item of an ItemContainer: its bytes, length first.
 */
public final class ContainerItem {
    public byte[] data;

    public ContainerItem(byte[] data) {
        this.data = data;
    }

    public ContainerItem(CodedInputReader reader) throws IOException {
        this.data = reader.readBytes();
    }

    public final void writeTo(PacketWriter writer) {
        writer.writeLength(data.length);
        writer.writeBytes(data, data.length);
    }
}
