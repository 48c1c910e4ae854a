/*
 * Reads values in order from a byte array, from position 0 up to limit, which may stop short of
 * the array's end. Each read first asks require whether enough bytes remain, then advances
 * position. Varints and fixed 64-bit values are little-endian, while readInt32 and readInt64 are
 * big-endian.
 */
package app.ui;

import java.io.IOException;

/**
 * Byte-array input of the codec: varints and fixed values for the field-numbered reader
 * (ReaderAdapter), and the big-endian values and length-prefixed bytes of the transport packets.
 */
public final class CodedInputReader {
    public final byte[] buffer;
    /**
     * Index of the next byte to read, starting at 0; a varint that fails part way leaves it past
     * the bytes already taken.
     */
    public int position;
    public final int limit;

    public CodedInputReader(byte[] data, int length) {
        this.buffer = data;
        this.limit = length;
    }

    /**
     * Takes 7 bits per byte, lowest group first, while the high bit is set: 0xAC 0x02 gives 44 |
     * 2<<7 = 300. If ten bytes all carry the high bit, it throws.
     */
    public long readVarint64() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IOException("Malformed varint");
    }

    public long readFixed64() throws IOException {
        require(8);
        long value = 0;
        // Walking from the eighth byte down puts the first byte lowest, the reverse of readInt64:
        // bytes 01 00 00 00 00 00 00 00 give 1.
        for (int i = 7; i >= 0; i--) {
            value = (value << 8) | (buffer[position + i] & 0xFF);
        }
        position += 8;
        return value;
    }

    public byte[] readBytes(int size) throws IOException {
        require(size);
        byte[] result = new byte[size];
        System.arraycopy(buffer, position, result, 0, size);
        position += size;
        return result;
    }

    public byte readByte() throws IOException {
        require(1);
        return buffer[position++];
    }

    public long readInt64() throws IOException {
        require(8);
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (buffer[position++] & 0xFF);
        }
        return value;
    }

    public int readInt32() throws IOException {
        require(4);
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << 8) | (buffer[position++] & 0xFF);
        }
        return value;
    }

    public long readLong() throws IOException {
        return readVarint64();
    }

    /** Bytes preceded by their varint length, as PacketWriter.writeLength and writeBytes put them. */
    public byte[] readBytes() throws IOException {
        long size = readVarint64();
        // The length is checked as a long against what remains before the cast, so a huge length
        // fails here instead of wrapping to a small int.
        if (size < 0 || size > limit - position) {
            throw new IOException("Invalid length: " + size);
        }
        return readBytes((int) size);
    }

    /** A varint count followed by that many 64-bit values. */
    public long[] readInt64s() throws IOException {
        long count = readVarint64();
        // Bounding the count by the remaining bytes / 8 keeps the array from being sized past what
        // the data can fill.
        if (count < 0 || count > (limit - position) / 8) {
            throw new IOException("Invalid count: " + count);
        }
        long[] result = new long[(int) count];
        for (int i = 0; i < result.length; i++) {
            result[i] = readInt64();
        }
        return result;
    }

    private void require(int size) throws IOException {
        // A negative size, or one that would pass limit, fails before any byte is consumed.
        if (size < 0 || position + size > limit) {
            throw new IOException("Unexpected end of data");
        }
    }
}
