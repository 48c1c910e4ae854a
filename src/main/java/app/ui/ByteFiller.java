/*
 * Writes the low byte of length into each of length bytes starting at offset, and checks that
 * every such byte equals length.
 */
package app.ui;

/**
 * @Description 具体执行类
 */
public final class ByteFiller implements ByteTest {
    @Override
    public final void fill(byte[] data, int offset, int length) {
        for(int i = 0; i < length; i++) {
            data[i + offset] = (byte)length;
        }
    }

    @Override
    public final boolean isFilled(byte[] data, int offset, int length) {
        boolean value = true;
        for(int i = 0; i < length; i++) {
            // Every byte is compared with no early exit, and a length of 0 yields true.
            value &= data[i + offset] == length;
        }

        return value;
    }
}
