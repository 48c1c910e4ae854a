/*
 * Collects bytes in memory; writeVarint and writeFixed64 give the forms that CodedInputReader's
 * readVarint64 and readFixed64 read back.
 */
package app.ui;

import java.io.ByteArrayOutputStream;

/**
 * Byte output behind FieldWriter.output: varints, fixed 64-bit values and raw bytes.
 */
public final class CodedOutput {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public void writeVarint(long value) {
        // Emits the low 7 bits with the high bit set until the rest fits in 7 bits: 300 becomes
        // 0xAC 0x02, and a negative value takes ten bytes.
        while ((value & ~0x7FL) != 0) {
            bytes.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        bytes.write((int) value);
    }

    public void writeVarLong(long value) {
        writeVarint(value);
    }

    public void writeFixed64(long value) {
        for (int i = 0; i < 8; i++) {
            bytes.write((int) (value >>> (8 * i)));
        }
    }

    public void writeRawBytes(byte[] data, int length) {
        bytes.write(data, 0, length);
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }
}
