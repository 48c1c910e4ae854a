package app.ui;

/**
 * Fills a range of bytes with padding and checks it.
 */
public interface ByteTest {
    void fill(byte[] data, int offset, int length);

    boolean isFilled(byte[] data, int offset, int length);
}
