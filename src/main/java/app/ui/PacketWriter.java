/*
 * Appends to one in-memory buffer that toByteArray copies out, so the order of the write calls is
 * the byte layout the reader has to follow.
 */
package app.ui;

import java.io.ByteArrayOutputStream;

/**
 * Output of the transport packets, read back by CodedInputReader: 64- and 32-bit values
 * big-endian, counts and lengths as varints.
 */
public final class PacketWriter {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public void writeByte(int value) {
        out.write(value);
    }

    public void writeInt64(long value) {
        // Eight bytes go out, most significant first, because ByteArrayOutputStream.write keeps
        // only the low 8 bits; for example, 258 gives 00 00 00 00 00 00 01 02.
        for (int shift = 56; shift >= 0; shift -= 8) {
            out.write((int) (value >>> shift));
        }
    }

    public void writeInt32(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) {
            out.write(value >>> shift);
        }
    }

    public void writeLong(long value) {
        // Each byte holds seven bits, lowest first, with the high bit set while more bytes follow:
        // 300 gives AC 02. The unsigned shift lets the loop end for negative values, which take
        // ten bytes.
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    public void writeInt(int value) {
        // Sign extension to long means a negative int also becomes a ten-byte varint.
        writeLong(value);
    }

    public void writeLength(int length) {
        writeLong(length);
    }

    public void writeBytes(byte[] data, int length) {
        out.write(data, 0, length);
    }

    /** A varint count followed by the values. */
    public void writeLongs(long[] values) {
        writeLong(values.length);
        for (long value : values) {
            writeInt64(value);
        }
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
